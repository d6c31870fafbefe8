/*
 * Adapts a flow of sessions with their segments into a flow of segments by flattening each emitted
 * list, in session order and then segment order, and passing the result downstream as one list.
 */
package com.rennonix.uploading.data

import app.db.dao.RecordingSegmentEntity
import app.db.dao.RecordingSessionWithSegments
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Flattens [List]<[RecordingSessionWithSegments]> into [List]<[RecordingSegmentEntity]>.
 */
class NewSegmentsFlowCollector(
    private val downstream: FlowCollector<List<RecordingSegmentEntity>>,
) : FlowCollector<List<RecordingSessionWithSegments>> {
    override suspend fun emit(value: List<RecordingSessionWithSegments>) {
        // More than one session is only logged, not rejected, and an empty input still emits an
        // empty list.
        if (value.size > 1) {
            Timber.i("Found more than 1 (%d) recording in progress", value.size)
        }
        val newSegments = mutableListOf<RecordingSegmentEntity>()
        for (session in value) {
            newSegments += session.recordingSegments
        }
        downstream.emit(newSegments)
    }
}
