package com.rennonix.offline.core

import com.dropbox.android.external.store4.h_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OfflineAwareSourceOfTruth<Key : Any, RawType : Any, Output : Any>(
    private val reader: suspend (Key) -> Output,
    private val writer: suspend (Key, RawType, Boolean) -> Unit,
    delete: suspend (Key) -> Unit,
    private val deleteAll: suspend () -> Unit,
    private val exists: suspend (Key) -> Boolean?,
    private val deleter: suspend (Key, Boolean) -> Unit
) : h_2<Key, RawType, Output> {
    override suspend fun a() {
        deleteAll()
    }

    override fun b(key: Key): Flow<Output?> = flow {
        emit(reader(key))
    }

    override suspend fun c(key: Key, input: RawType) {
        // A null from exists counts as absent, so writer receives false.
        val recordExists = exists(key) ?: false
        writer(key, input, recordExists)
    }

    /**
     * Not part of h_2; the flag tells deleter whether removal is for offline use.
     */
    suspend fun delete(key: Key, isOffline: Boolean) {
        deleter(key, isOffline)
    }
}
