package com.rennonix.videos.metadata.data

/**
 * A video could not be fetched because it needs a password that was not given.
 */
class PasswordRequiredException(message: String? = null) : Exception(message)
