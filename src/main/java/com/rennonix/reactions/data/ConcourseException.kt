package com.rennonix.reactions.data

/**
 * Thrown when the reactions of a password-protected video are fetched without the right password.
 */
class ConcourseException(message: String? = null) : Exception(message)
