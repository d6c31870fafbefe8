/*
 * Routes collection of an untyped upstream flow through one of several collector wrappers, chosen
 * by a fixed index given at construction. Each collect call wraps the caller's collector in the
 * chosen wrapper and subscribes to the upstream with it. Values therefore reach the caller only
 * after that wrapper has handled them.
 */
package com.rennonix.api

import com.rennonix.comments.data.internal.NotNullResultCollector
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.rennonix.fileuploading.internal.TransferEvent
import com.rennonix.fileuploading.internal.aws.TerminalStateFilter
import com.rennonix.preferences.PreferencesFlowMapper
import com.rennonix.preferences.UserPreferencesProto
import com.rennonix.search.data.RecentSearchesFlow
import com.rennonix.videos.metadata.data.GroupedVideosMapNotNullCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingFlow(
    private val upstream: Flow<Any?>,
    private val index: Int
) : Flow<Any?> {

    /**
     * The casts only change static types. Generics are erased, so the upstream must already emit
     * the element type that the chosen collector expects.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        // Indices 0 to 4 each pick a specific collector. Every other index, including negative
        // ones, falls to the TerminalStateFilter branch.
        when (this.index) {
            0 -> (upstream as Flow<ApolloResponse<Operation.Data>>)
                .collect(QueryFlowMapper(collector as FlowCollector<ApiResult<Operation.Data>>))
            1 -> upstream.collect(NotNullResultCollector(collector))
            2 -> (upstream as Flow<UserPreferencesProto>)
                .collect(PreferencesFlowMapper(collector as FlowCollector<Map<String, Any?>>))
            3 -> upstream.collect(RecentSearchesFlow(collector))
            4 -> upstream.collect(GroupedVideosMapNotNullCollector(collector))
            else -> (upstream as Flow<TransferEvent.TransferStateChanged>)
                .collect(TerminalStateFilter(collector as FlowCollector<TransferEvent.TransferStateChanged>))
        }
    }
}
