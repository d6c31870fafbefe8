/*
 * Immutable snapshot of one upload session: its state, its title and its completed bytes out of
 * totalBytes.
 */
package com.rennonix.fileuploading

import java.util.UUID

data class PendingFileUpload(
    val fileUploadSessionId: UUID,
    val uploadState: UploadState,
    val title: String,
    val totalBytes: Long,
    val completedBytes: Long
) {
  enum class UploadState {
    NOT_STARTED,
    IN_PROGRESS,
    FAILED,
    PERMANENTLY_FAILED
  }
}
