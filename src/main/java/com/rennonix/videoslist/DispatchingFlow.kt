package com.rennonix.videoslist

import com.rennonix.home.ui.HorizontalSections.HorizontalSectionsCombiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0: source is a Flow and target the pager; each emission is mapped through
 * PageMappingCollector. Any other kind: source is an array of flows and target a
 * HorizontalSectionsCombiner. Casts that don't match fail only when collect runs.
 */
class DispatchingFlow(private val source: Any, private val kind: Int, private val target: Any) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(PageMappingCollector(collector, target as VideosPagingSource))
            else -> vd.a_2.h(collector, source as Array<Flow<Any?>>, kotlinx.coroutines.flow.u0_2(null, target as HorizontalSectionsCombiner))
        }
    }
}
