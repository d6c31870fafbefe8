/*
 * Another message-less singleton exception; every throw reuses one instance.
 */
package com.rennonix.videos.metadata.data

object NoValueException : Exception()
