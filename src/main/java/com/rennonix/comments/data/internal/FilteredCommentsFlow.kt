/*
 * Wraps an upstream flow of reply-action lists and re-emits each list with only the actions whose
 * targetVideoId equals threadId. Collecting this flow collects the upstream through a private
 * collector that filters each list before handing it on, keeping the original order.
 */
package com.rennonix.comments.data.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the reply actions whose target matches [threadId].
 */
internal class FilteredCommentsFlow(
    private val upstream: Flow<List<CommentReplyPostRecordAction>>,
    private val threadId: String
) : Flow<List<CommentReplyPostRecordAction>> {
    override suspend fun collect(collector: FlowCollector<List<CommentReplyPostRecordAction>>) {
        upstream.collect(FilteredCommentsCollector(collector, threadId))
    }

    private class FilteredCommentsCollector(
        private val downstream: FlowCollector<List<CommentReplyPostRecordAction>>,
        private val threadId: String
    ) : FlowCollector<List<CommentReplyPostRecordAction>> {
        override suspend fun emit(value: List<CommentReplyPostRecordAction>) {
            // A list with no matching actions is still emitted, as an empty list.
            downstream.emit(value.filter { it.targetVideoId == threadId })
        }
    }
}
