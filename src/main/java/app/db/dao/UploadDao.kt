package app.db.dao

import java.util.UUID

/**
 * Every member suspends, so callers must run inside a coroutine.
 */
interface UploadDao {

    suspend fun getUser(userId: UUID)

    suspend fun insertSegment(segment: RecordingSegmentEntity): Long

    suspend fun updateUpload(id: UUID): Boolean

    suspend fun updateStateByName(status: UploadStatus, name: String)
}
