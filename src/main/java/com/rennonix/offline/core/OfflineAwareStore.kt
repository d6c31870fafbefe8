package com.rennonix.offline.core

import com.dropbox.android.external.store4.i_2

/**
 * Adds offline operations keyed by String id, whatever the Key type is.
 */
interface OfflineAwareStore<Key : Any, Value : Any> : i_2<Key, Value> {
    suspend fun markAsOffline(id: String)

    suspend fun clear(id: String)
}
