package com.rennonix.api

import com.rennonix.comments.data.internal.NotNullResultCollector
import com.rennonix.fileuploading.internal.aws.TerminalStateFilter
import com.rennonix.preferences.PreferencesFlowMapper
import com.rennonix.search.data.RecentSearchesFlow
import com.rennonix.videos.metadata.data.GroupedVideosMapNotNullCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The downstream collector is wrapped in the converter chosen by index. A new wrapper is made on
 * every collect call.
 */
internal class ConvertingFlow(
    private val upstream: Flow<Any?>,
    private val index: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        when (this.index) {
            0 -> upstream.collect(QueryFlowMapper(collector))
            1 -> upstream.collect(NotNullResultCollector(collector))
            2 -> upstream.collect(PreferencesFlowMapper(collector))
            3 -> upstream.collect(RecentSearchesFlow(collector))
            // Every index outside 0 to 4, negatives included, uses TerminalStateFilter.
            4 -> upstream.collect(GroupedVideosMapNotNullCollector(collector))
            else -> upstream.collect(TerminalStateFilter(collector))
        }
    }
}
