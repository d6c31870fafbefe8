package app.db.dao

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Mutations suspend; the observe functions do not, so they can be called outside a coroutine.
 */
interface RecordingRepository {
    suspend fun insertSession(recordingState: RecordingState, sessionId: UUID)
    suspend fun updateSession(session: RecordingSessionEntity)
    suspend fun getAllSessions()

    suspend fun insertSegmentDetails(
        duration: String,
        fileName: String,
        jwt: String,
        developerName: String,
        appAuth: String,
        location: String,
        sessionId: UUID,
    )

    /**
     * filename comes before duration here but after it in insertSegmentDetails; all are Strings,
     * so swapped arguments still compile.
     */
    suspend fun insertSegmentRecord(
        filename: String,
        duration: String,
        fileState: String,
        sessionId: UUID,
    )

    suspend fun updateStatus(status: UUID)

    suspend fun updateFile(filename: String, segmentId: UUID)

    suspend fun updateLocation(location: UUID)

    suspend fun deleteSession(sessionId: UUID)

    fun observeActiveSessions(): Flow<*>

    fun observeAllSessions(): Flow<*>

    fun observeSegments(sessionId: UUID): Flow<*>

    suspend fun updateSegment(fileUploadState: RecordingUploadState, segmentId: UUID)
}
