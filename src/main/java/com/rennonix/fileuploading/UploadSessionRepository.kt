package com.rennonix.fileuploading

import android.net.Uri
import app.db.dao.FileUploadSessionEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow

internal interface UploadSessionRepository {
  suspend fun getPendingUpload(uuid: UUID): SessionLookupResult
  fun observeSessions(): Flow<List<FileUploadSessionEntity>>
  suspend fun markFileUploadStateCompleted(transferId: UUID)

  suspend fun updateProgress(fileUploadSessionId: UUID)
  suspend fun updateStatus(fileUploadSessionId: UUID)
  suspend fun updateBytes(totalBytes: Long, completedBytes: Long, fileUploadSessionId: UUID)

  suspend fun saveSession()
  suspend fun deleteFileUploadSession(uuid: UUID)

  suspend fun completeVideoFileUpload(transferId: String)


  /**
   * Returns the new session id as a String, while the other methods take a UUID.
   */
  suspend fun createAndSaveFileUploadSessionId(videoUri: Uri): String
  suspend fun cancelUpload(
      fileUploadSessionId: UUID
  )

  suspend fun setUploadState(state: Int, fileUploadSessionId: UUID)
  suspend fun setTitle(
      title: String,
      fileUploadSessionId: UUID
  )

  suspend fun updateSessionDetails(
      sessionId: UUID
  )

  /**
   * NotFound is a class, so every result is a new instance; match it with is, not equality.
   */
  sealed class SessionLookupResult {
    class NotFound : SessionLookupResult()
    object Available : SessionLookupResult()
  }

  suspend fun uploadAllPending(): List<FileUploadSessionEntity>
}
