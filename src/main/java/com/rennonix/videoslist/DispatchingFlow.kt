package com.rennonix.videoslist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * kind 0: source is a Flow and target the pager; each emission is mapped through
 * PageMappingCollector. Any other kind: source is an array of flows and target the suspend
 * transform that combines their latest values. Casts that don't match fail only when collect runs.
 */
class DispatchingFlow(private val source: Any, private val kind: Int, private val target: Any) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(PageMappingCollector(collector, target as VideosPagingSource))
            else -> {
                @Suppress("UNCHECKED_CAST")
                val transform = target as suspend (Array<Any?>) -> Any?
                combine(*(source as Array<Flow<Any?>>)) { values -> transform(values) }.collect(collector)
            }
        }
    }
}
