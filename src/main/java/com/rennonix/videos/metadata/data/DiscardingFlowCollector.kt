/*
 * Ignores every emitted value, so collecting with it only runs the upstream flow.
 */
package com.rennonix.videos.metadata.data

import kotlinx.coroutines.flow.FlowCollector

class DiscardingFlowCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) = Unit
}
