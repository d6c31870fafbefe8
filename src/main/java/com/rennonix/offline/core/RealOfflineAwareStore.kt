package com.rennonix.offline.core

import com.dropbox.android.external.store4.g_2
import com.dropbox.android.external.store4.impl.i_2
import com.dropbox.android.external.store4.q_2
import com.dropbox.android.external.store4.r_2
import com.dropbox.android.external.store4.s_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RealOfflineAwareStore<Key : Any, RawType : Any, Output : Any>(
    private val store: i_2<Key, RawType, Output>,
    private val sourceOfTruth: OfflineAwareSourceOfTruth<Key, RawType, Output>
) : OfflineAwareStore<Key, Output> {

    override suspend fun markAsOffline(id: String) {
        q_2.b(this, id)
        // Runs after q_2.b and passes isOffline true; clear passes false for the same delete.
        sourceOfTruth.delete(id as Key, true)
    }

    override suspend fun b() {
        store.b()
    }

    /**
     * Re-emits the inner store's stream. Data always passes, and once data has passed, only
     * fetcher errors are held back.
     */
    override fun c(request: r_2<Key>): Flow<s_2<Output>> {
        val flow = store.c(request)
        // Declared outside the flow builder, so its value persists across collections of the
        // returned flow.
        var dataEmitted = false
        
        return flow {
            flow.collect { response ->
                when (response) {
                    is s_2.a_2 -> {
                        dataEmitted = true
                        emit(response)
                    }
                    is s_2.b_2 -> {
                        // If we've already emitted data, don't pass through fetcher errors
                        // but do pass through errors from other origins
                        if (!dataEmitted ||
                            response.a() != g_2.Fetcher
                        ) {
                            emit(response)
                        }
                    }
                    else -> emit(response)
                }
            }
        }
    }

    override suspend fun clear(id: String) {
        // Same delete as markAsOffline, but with isOffline false.
        sourceOfTruth.delete(id as Key, false)
    }
}
