package com.rennonix.fileuploading.internal

import java.util.UUID

internal interface SingleVideoUploadJob {
  /**
   * Forgets the upload source of the session, so the next call builds a fresh one.
   */
  fun cancelUpload(fileUploadSessionId: UUID)

  /**
   * Returns the upload source of the session, building one when none is cached or the cached one
   * is no longer valid; null when no credentials can be obtained.
   */
  suspend fun getUploadService(
    fileUploadSessionId: UUID,
    onTransferIdAvailable: suspend (transferId: Int) -> Unit,
    onTitleAvailable: suspend (title: String) -> Unit,
    onTotalAndCompletedBytes: suspend (totalBytes: Long, completedBytes: Long) -> Unit,
  ): UploadFileSource?
}
