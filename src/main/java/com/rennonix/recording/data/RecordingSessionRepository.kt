/*
 * Session store contract made of suspend functions and flows: create a session for a resolution
 * and capture type, move it through its upload states by session id, complete or cancel its remote
 * video, and observe sessions and their pending uploads.
 */
package com.rennonix.recording.data

import app.db.dao.RecordingSessionEntity
import app.db.dao.RecordingSessionWithSegments
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Local recording sessions and their remote videos.
 */
interface RecordingSessionRepository {
    /** Emits the id of each session whose upload has completed. */
    fun observeEvents(): Flow<UUID>

    suspend fun getSession(uuid: UUID): RecordingSessionEntity?

    fun observeSession(sessionId: UUID): Flow<RecordingSessionEntity?>

    suspend fun observePendingSessions(): List<RecordingSessionEntity>

    suspend fun createSession(resolution: ResolutionOption, captureType: CaptureType): UUID

    suspend fun cancelSession(sessionId: UUID)

    /**
     * Keyed on the remote video id, not the session UUID. Duration, upload method and country code
     * may each be null, and the sealed result is either Success or Failure.
     */
    suspend fun completeVideo(videoId: String, duration: Int?, uploadMethod: String?, countryCode: String?): CompleteResult

    suspend fun markFailed(sessionId: UUID)

    /** Returns the session's video id, creating the remote video first when it has none. */
    suspend fun ensureVideoId(sessionId: UUID): String?

    suspend fun removeSession(sessionId: UUID): Boolean

    suspend fun markUploadStarted(sessionId: UUID)

    suspend fun markCompleted(sessionId: UUID)

    suspend fun failStalled(sessionId: UUID)

    suspend fun markCancelled(sessionId: UUID)

    suspend fun markInProgress(sessionId: UUID)

    suspend fun observePendingUploads(): Flow<List<RecordingSessionWithSegments>>

    suspend fun observeUploadStates(): Flow<List<RecordingSessionWithSegments>>

    suspend fun stopAndReport(sessionId: UUID)

    /**
     * The leading underscores let resolution names begin with digits.
     */
    enum class ResolutionOption { _360p, _480p, _720p, _1080p, _1440p, _2160p }

    enum class CaptureType { CAM, SCREEN, AUDIO, SCREEN_CAM }

    sealed class CompleteResult {
        object Success : CompleteResult()

        object Failure : CompleteResult()
    }
}
