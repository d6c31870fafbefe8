package com.rennonix.comments.data

import app.config.MaskedPassword

/**
 * Reads a video's password from the repository's cache when the store fetches its comments.
 * Null when no password was given for the video.
 */
class CachedPasswordFunction(
    private val passwordCache: Map<String, MaskedPassword?>,
) : (String) -> MaskedPassword? {

    override fun invoke(videoId: String): MaskedPassword? = passwordCache[videoId]
}
