/*
 * Turns each received set into a Boolean that is true when the set contains the video id.
 */
package com.rennonix.offline.manager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether each received set contains [videoId].
 */
class IsOfflineFlowCollector<T>(
    val upstream: FlowCollector<Boolean>,
    val videoId: String
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a set; any other type throws here.
        val isOffline = (value as Set<*>).contains(videoId)
        upstream.emit(isOffline)
    }
}
