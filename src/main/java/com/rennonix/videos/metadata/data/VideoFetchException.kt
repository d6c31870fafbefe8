package com.rennonix.videos.metadata.data

/**
 * A video's content could not be fetched.
 */
class VideoFetchException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
