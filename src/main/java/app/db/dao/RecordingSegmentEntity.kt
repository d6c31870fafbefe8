/*
 * A single segment row with its file name, owning session, upload status and optional duration.
 */
package app.db.dao

import java.util.UUID

data class RecordingSegmentEntity(
    val segmentFilename: String,
    val recordingSession: UUID,
    val fileUploadUploadState: UploadStatus,
    val segmentDuration: Long?,
)
