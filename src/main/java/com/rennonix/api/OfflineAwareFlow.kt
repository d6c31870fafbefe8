/*
 * Wraps an untyped Flow and chooses by the Int kind which collector relays its values: kind 0
 * casts the source to ApiResult values and passes them through
 * WorkspaceMembersMappingFlowCollector, and any other kind uses FlowMapEntrySetCollector.
 */
package com.rennonix.api

import com.rennonix.offline.manager.internal.FlowMapEntrySetCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineAwareFlow(
    private val source: Flow<*>,
    private val kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<ApiResult<Any?>>)
                    .collect(WorkspaceMembersMappingFlowCollector(collector as FlowCollector<ApiResult<Any?>>))
            }
            else -> {
                (source as Flow<Any?>)
                    .collect(FlowMapEntrySetCollector<Any?>(collector))
            }
        }
    }
}
