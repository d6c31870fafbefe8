package app.db.dao

import java.util.UUID

/**
 * Every member suspends, so callers must run inside a coroutine.
 */
interface UploadDao {

    /** Returns the segments of the recording session [userId]. */
    suspend fun getUser(userId: UUID): List<RecordingSegmentEntity>

    suspend fun insertSegment(segment: RecordingSegmentEntity)

    /** Deletes the segments of the recording session [id] and returns how many rows went. */
    suspend fun updateUpload(id: UUID): Int

    /** Sets the upload state of the segment stored under the file name [name]. */
    suspend fun updateStateByName(status: UploadStatus, name: String)
}
