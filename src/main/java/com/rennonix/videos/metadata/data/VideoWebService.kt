package com.rennonix.videos.metadata.data

interface VideoWebService {
    /**
     * Waits for the video's auto title and description; either may come back null.
     */
    suspend fun getAutoContext(id: String): AutoContext
}
