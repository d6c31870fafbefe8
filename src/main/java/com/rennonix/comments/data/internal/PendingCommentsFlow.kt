/*
 * Cold flow that reshapes a stream of queued new-comment actions for one target video. It picks
 * how the upstream is consumed from mode, each time the flow is collected.
 */
package com.rennonix.comments.data.internal

import com.rennonix.offline.manager.IsOfflineFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingCommentsFlow(
    private val upstream: Flow<@JvmSuppressWildcards List<NewCommentPostRecordAction>>,
    private val targetVideoId: String,
    private val mode: Int
) : Flow<@JvmSuppressWildcards List<NewCommentPostRecordAction>> {
    override suspend fun collect(collector: FlowCollector<List<NewCommentPostRecordAction>>) {
        when (mode) {
            // Mode 0 passes on each upstream list, keeping only the actions aimed at
            // targetVideoId.
            0 -> {
                upstream.collect(TargetVideoFilterCollector(
                    downstream = collector,
                    targetVideoId = targetVideoId
                ))
            }
            else -> {
                // Any other mode hands collection to IsOfflineFlowCollector, with the downstream
                // collector cast to a Boolean collector.
                @Suppress("UNCHECKED_CAST")
                upstream.collect(IsOfflineFlowCollector(
                    upstream = collector as FlowCollector<Boolean>,
                    videoId = targetVideoId
                ))
            }
        }
    }
}
