package com.rennonix.offline.core

/**
 * Reports and starts offline availability for items, looked up by String id.
 */
interface OfflineStatusSource {
    suspend fun getOfflineStatus(id: String): OfflineStatus?
    suspend fun downloadOffline(id: String)
}
