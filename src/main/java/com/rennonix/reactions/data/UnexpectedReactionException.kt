/*
 * A single shared exception instance with no message, reused by every throw.
 */
package com.rennonix.reactions.data

object UnexpectedReactionException : Exception()
