package com.rennonix.offline.core

import com.dropbox.android.external.store4.Store

/**
 * Adds offline operations keyed by String id, whatever the Key type is.
 */
interface OfflineAwareStore<Key : Any, Value : Any> : Store<Key, Value> {
    suspend fun markAsOffline(id: String)

    /**
     * Clears the key's offline mark; the record itself stays.
     */
    override suspend fun clear(key: Key)
}
