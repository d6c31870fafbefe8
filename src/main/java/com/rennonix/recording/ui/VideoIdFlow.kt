/*
 * Maps each upstream session value to its video id, emitting null when either the session or its
 * id is null.
 */
package com.rennonix.recording.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import app.db.dao.RecordingSessionEntity

class VideoIdFlow<T>(private val upstream: Flow<T>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each value is cast to RecordingSessionEntity?, so any other type throws
        // ClassCastException.
        upstream.collect { value ->
            val session = value as RecordingSessionEntity?
            val videoId = session?.videoId
            collector.emit(videoId)
        }
    }
}
