package com.rennonix.offline.core

import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.dropbox.android.external.store4.fresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RealOfflineAwareStore<Key : Any, RawType : Any, Output : Any>(
    private val videoStore: Store<Key, Output>,
    private val offlineStatusDelegate: OfflineAwareSourceOfTruth<Key, RawType, Output>
) : OfflineAwareStore<Key, Output> {

    override suspend fun markAsOffline(id: String) {
        fresh(id as Key)
        // Runs after fresh and passes isOffline true; clear passes false for the same record.
        offlineStatusDelegate.delete(id as Key, true)
    }

    override suspend fun clearAll() {
        videoStore.clearAll()
    }

    /**
     * Re-emits the inner store's stream. Data always passes, and once data has passed, only
     * fetcher errors are held back.
     */
    override fun stream(request: StoreRequest<Key>): Flow<StoreResponse<Output>> {
        val flow = videoStore.stream(request)
        
        return flow {
            // Declared inside the flow builder, so each collection of the returned flow starts
            // with its own flag.
            var dataEmitted = false
            flow.collect { response ->
                when (response) {
                    is StoreResponse.Data -> {
                        dataEmitted = true
                        emit(response)
                    }
                    is StoreResponse.Error -> {
                        // If we've already emitted data, don't pass through fetcher errors
                        // but do pass through errors from other origins
                        if (!dataEmitted ||
                            response.origin != ResponseOrigin.Fetcher
                        ) {
                            emit(response)
                        }
                    }
                    else -> emit(response)
                }
            }
        }
    }

    override suspend fun clear(key: Key) {
        // Same record as markAsOffline, but with isOffline false.
        offlineStatusDelegate.delete(key, false)
    }
}
