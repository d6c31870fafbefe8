/*
 * Turns each emitted batch of not-yet-uploaded segments into the set of distinct recording
 * sessions they belong to, logging the batch size.
 */
package com.rennonix.uploading.data

import app.db.dao.RecordingSegmentEntity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.util.UUID

// input: segments not yet uploaded | output: ids of their recording sessions
internal class PendingSegmentsCollector<T>(
    private val downstream: FlowCollector<Set<UUID>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val sessions = value as Iterable<RecordingSegmentEntity>
        Timber.i("Found ${sessions.count()} new segments not uploaded")
        // Example: segments from sessions A, A, B emit {A, B}. An empty batch still emits an empty
        // set.
        downstream.emit(
            sessions.groupBy { it.recordingSession }.keys,
        )
    }
}
