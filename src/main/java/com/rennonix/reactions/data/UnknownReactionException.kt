/*
 * A singleton exception with no message, so every throw shares one instance.
 */
package com.rennonix.reactions.data

object UnknownReactionException : Exception()
