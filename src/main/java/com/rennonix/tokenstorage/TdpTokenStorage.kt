package com.rennonix.tokenstorage

interface TdpTokenStorage {

    /**
     * Expiration comes first, before the video id and its token.
     */
    suspend fun saveToken(expTime: Long, videoId: String, token: String)
    suspend fun fetchToken(videoId: String, forceRefresh: Boolean = false): String?
    fun destroy()
}
