package com.rennonix.offline.core

/**
 * An item kind (comments, reactions, video metadata) that can be kept for offline use, looked up
 * by String id.
 */
interface OfflineStatusSource {
    /**
     * Fetches the item and marks it offline; the status tells why that failed, if it did.
     */
    suspend fun ensureOffline(id: String): OfflineStatus

    /**
     * Clears the item's offline mark.
     */
    suspend fun removeOffline(id: String)
}
