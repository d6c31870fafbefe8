package com.rennonix.tokenstorage

interface TdpTokenStorage {

    /**
     * Expiration comes before token here, the reverse of TdpToken's field order.
     */
    suspend fun saveToken(expiration: Long, token: String, username: String)
    suspend fun fetchToken(userId: String, forceRefresh: Boolean = false): TdpToken?
    fun destroy()
}
