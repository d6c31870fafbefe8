/*
 * Collector that forwards each emitted list of actions, keeping only those whose targetVideoId
 * matches.
 */
package com.rennonix.comments.data.internal

import kotlinx.coroutines.flow.FlowCollector

internal class TargetVideoFilterCollector(
    private val downstream: FlowCollector<List<NewCommentPostRecordAction>>,
    private val targetVideoId: String
) : FlowCollector<List<NewCommentPostRecordAction>> {
    override suspend fun emit(value: List<NewCommentPostRecordAction>) {
        // An empty result is still emitted, so downstream collectors see this video's queue become
        // empty.
        downstream.emit(value.filter { it.targetVideoId == targetVideoId })
    }
}
