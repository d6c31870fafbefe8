/*
 * A flow whose collect runs the source through a collector wrapper picked by kind.
 */
package com.rennonix.offline.manager

import com.rennonix.search.data.RecentSearchNamesFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] through the collector selected by [kind].
 */
class SwitchFlow(
    val upstream: Flow<Any?>,
    val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kind 0 drops in-progress download states; every other kind, negatives included, uses
            // RecentSearchNamesFlow.
            0 -> upstream.collect(FilterNotFlowCollector(collector))
            else -> upstream.collect(RecentSearchNamesFlow<Any?>(collector))
        }
    }
}
