/*
 * Passes each value, in order, to the wrapped collector unless it is an in-progress download
 * state.
 */
package com.rennonix.offline.manager

import com.rennonix.videos.media.data.DownloadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every value except in-progress download states.
 */
class FilterNotFlowCollector<T>(
    val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Null and non-status values pass through too.
        if (value !is DownloadStatus.InProgress) {
            upstream.emit(value)
        }
    }
}
