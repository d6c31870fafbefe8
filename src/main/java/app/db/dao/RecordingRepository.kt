package app.db.dao

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the RecordingSession table. Mutations suspend; the observe functions do not, so
 * they can be called outside a coroutine.
 */
interface RecordingRepository {
    suspend fun updateRecordingState(recordingState: RecordingState, recordingSessionId: UUID)

    suspend fun getSession(recordingSessionId: UUID): RecordingSessionEntity?

    fun observeSegments(recordingSessionId: UUID): Flow<RecordingSessionEntity?>

    /** Returns every session whose upload has not completed. */
    suspend fun getAllSessions(): List<RecordingSessionEntity>

    suspend fun insertSession(session: RecordingSessionEntity)

    /** Stores the session's S3 upload target. */
    suspend fun insertSegmentRecord(s3Bucket: String, path: String, region: String, recordingSessionId: UUID)

    /** Stores the session's TDP upload target. */
    suspend fun insertSegmentDetails(
        tdpBucket: String,
        hostname: String,
        siteId: String,
        activationId: String,
        url: String,
        workspaceType: String,
        recordingSession: UUID,
    )

    fun observeAllSessions(): Flow<List<RecordingSessionWithSegments>>

    fun observeActiveSessions(): Flow<List<RecordingSessionWithSegments>>

    suspend fun updateUploadState(uploadState: RecordingUploadState, recordingSessionId: UUID)

    suspend fun deleteSession(recordingSessionId: UUID)

    suspend fun updateFile(videoId: String, recordingSessionId: UUID)

    suspend fun getSessionWithSegments(recordingSessionId: UUID): List<RecordingSessionWithSegments>
}
