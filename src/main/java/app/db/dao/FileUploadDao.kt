package app.db.dao

import java.util.UUID
import kotlinx.coroutines.flow.c1_2

interface FileUploadDao {

    suspend fun insertFileUploadSessions()

    suspend fun upsertFileUploadSession(fus: FileUploadSessionEntity)

    /**
     * Observes file upload sessions.
     */
    fun observeFileUploadSessions(): c1_2<List<FileUploadSessionEntity>>

    suspend fun getFileUploadSession(fileUploadSessionId: UUID) : List<FileUploadSessionEntity>

    /**
     * Takes the state as raw text, while updateFileUploadStateById takes the enum.
     */
    suspend fun updateFileUploadState(uploadStateString: String, fileUploadSessionId: UUID): Unit

    suspend fun updateFileUploadStateById(uploadState: FileUploadState, fileUploadSessionId: UUID)

    /**
     * Progress is stored as a completed/total byte pair, not a percentage.
     */
    suspend fun updateUploadProgress(completedBytes: Long, totalBytes: Long, fileUploadSessionId: UUID): Unit

    suspend fun updateRetryCount(retryCount: Int, fileUploadSessionId: UUID)

    suspend fun updateFileUploadResult(fileUploadSessionId: UUID)
}
