package com.rennonix.recording.data

import app.db.dao.RecordingSegmentEntity
import java.util.UUID

/**
 * The local record of a recording's HLS segments and their upload states.
 */
interface SegmentUploadStore {
    suspend fun addPendingSegment(recordingUuid: UUID, segmentFileurl: String)

    suspend fun addPendingSegmentWithCallback(recordingUuid: UUID, segmentFileurl: String)

    suspend fun loadSegment(segmentLocalUrl: UUID): List<RecordingSegmentEntity>

    suspend fun markPermanentlyFailed(segmentFileurl: String)

    suspend fun markUploadCompleted(segmentFileurl: String)

    suspend fun markUploadFailed(segmentFileurl: String)

    /** Returns how many segment rows were removed. */
    suspend fun removeSegment(localUrl: UUID): Int
}
