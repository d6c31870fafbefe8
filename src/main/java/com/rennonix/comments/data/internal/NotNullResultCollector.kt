/*
 * Passes each value on to the delegate but drops StoreResponse.Loading and NoNewData, so the
 * delegate never receives those states.
 */
package com.rennonix.comments.data.internal

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullResultCollector<T>(val delegate: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is StoreResponse.Loading || value is StoreResponse.NoNewData) return

        delegate.emit(value)
    }
}
