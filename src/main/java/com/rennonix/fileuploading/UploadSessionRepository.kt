package com.rennonix.fileuploading

import android.net.Uri
import app.db.dao.FileUploadSessionEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow

internal interface UploadSessionRepository {
  /**
   * Emits the id of each session once its upload is marked as completed.
   */
  fun onUploadCompleted(): Flow<UUID>
  fun observeSessions(): Flow<List<FileUploadSessionEntity>>
  suspend fun getPendingUpload(fileUploadSessionId: UUID): FileUploadSessionEntity?
  suspend fun getAllIncompleteSessions(): List<FileUploadSessionEntity>

  suspend fun markInProgress(fileUploadSessionId: UUID)
  suspend fun markFailed(fileUploadSessionId: UUID)
  suspend fun markPermanentlyFailed(fileUploadSessionId: UUID)
  suspend fun markCancelled(fileUploadSessionId: UUID)
  suspend fun markFileUploadStateCompleted(fileUploadSessionId: UUID)

  suspend fun setTransferId(fileUploadSessionId: UUID, transferId: Int)
  suspend fun setTitle(fileUploadSessionId: UUID, title: String)
  suspend fun setTotalAndCompletedBytes(uploadSessionId: UUID, totalBytes: Long, completedBytes: Long)

  suspend fun completeVideoFileUpload(videoId: String): SessionLookupResult

  /**
   * Returns false when the row could not be deleted.
   */
  suspend fun deleteFileUploadSession(fileUploadSessionId: UUID): Boolean

  /**
   * Stores a new NOT_STARTED session for the picked file and returns its id.
   */
  suspend fun createAndSaveFileUploadSessionId(videoUri: Uri): UUID

  /**
   * NotFound is a class, so every result is a new instance; match it with is, not equality.
   */
  sealed class SessionLookupResult {
    class NotFound : SessionLookupResult()
    object Available : SessionLookupResult()
  }

}
