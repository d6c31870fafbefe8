package com.rennonix.videos.metadata.data.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] through the mapping selected by [kind]. Kind 1 passes on only the non-null
 * values, so a caller taking first() waits for the first present value. Each collect subscribes to
 * upstream again.
 */
class FlowTransform<T : Any>(private val upstream: Flow<T?>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            1 -> upstream.collect { value -> if (value != null) collector.emit(value) }
            else -> throw IllegalArgumentException("FlowTransform kind $kind is not used")
        }
    }
}
