package app.db.dao

import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface FileUploadDao {

    /**
     * Returns every session that has not completed.
     */
    suspend fun insertFileUploadSessions(): List<FileUploadSessionEntity>

    suspend fun upsertFileUploadSession(fus: FileUploadSessionEntity)

    /**
     * Observes file upload sessions.
     */
    fun observeFileUploadSessions(): Flow<List<FileUploadSessionEntity>>

    suspend fun getFileUploadSession(fileUploadSessionId: UUID): FileUploadSessionEntity?

    /**
     * Sets the session's title.
     */
    suspend fun updateFileUploadState(title: String, id: UUID)

    suspend fun updateFileUploadStateById(state: FileUploadState, id: UUID)

    /**
     * Progress is stored as a completed/total byte pair, not a percentage.
     */
    suspend fun updateUploadProgress(bytesUploaded: Long, totalBytes: Long, id: UUID)

    /**
     * Stores the id of the transfer (work) that uploads the session.
     */
    suspend fun updateRetryCount(retryCount: Int, id: UUID)

    /**
     * Deletes the session.
     */
    suspend fun updateFileUploadResult(fileUploadSessionId: UUID)
}
