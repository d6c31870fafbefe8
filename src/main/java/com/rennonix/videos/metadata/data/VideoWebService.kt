package com.rennonix.videos.metadata.data

interface VideoWebService {
    /**
     * The result is typed Any?, so callers must check its type before use.
     */
    suspend fun getVideo(videoId: String): Any?
}
