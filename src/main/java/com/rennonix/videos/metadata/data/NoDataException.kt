/*
 * A single shared exception instance with no message or cause.
 */
package com.rennonix.videos.metadata.data

object NoDataException : Exception()
