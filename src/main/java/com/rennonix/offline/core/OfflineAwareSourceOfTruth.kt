package com.rennonix.offline.core

import com.dropbox.android.external.store4.SourceOfTruth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OfflineAwareSourceOfTruth<Key : Any, RawType : Any, Output : Any>(
    private val reader: suspend (Key) -> Output?,
    private val writer: suspend (Key, RawType, Boolean) -> Unit,
    private val delete: suspend (Key) -> Unit,
    private val deleteAll: suspend () -> Unit,
    private val isOffline: suspend (Key) -> Boolean?,
    private val updateOffline: suspend (Key, Boolean) -> Unit
) : SourceOfTruth<Key, RawType, Output> {
    override suspend fun deleteAll() {
        deleteAll.invoke()
    }

    override suspend fun delete(key: Key) {
        delete.invoke(key)
    }

    override fun reader(key: Key): Flow<Output?> = flow {
        emit(reader.invoke(key))
    }

    override suspend fun write(key: Key, value: RawType) {
        // A null from isOffline counts as not offline, so writer receives false.
        val offline = isOffline(key) ?: false
        writer(key, value, offline)
    }

    /**
     * Not part of SourceOfTruth; the flag tells whether the record is kept for offline use.
     */
    suspend fun delete(key: Key, isOffline: Boolean) {
        updateOffline(key, isOffline)
    }
}
