/*
 * Reschedules every incomplete upload session except permanently failed ones by passing each
 * session id to the uploader's scheduleUpload. It logs how many sessions were found and how many
 * are scheduled.
 */
package com.rennonix.fileuploading

import app.db.dao.FileUploadState
import timber.log.Timber

internal class UploadAllPendingFilesCoroutine(private val uploader: RealVideoFileUploader) {
  suspend operator fun invoke() {
    val toUpload = uploader.fileUploadSessionRepository.getAllIncompleteSessions()
    Timber.d("Found ${toUpload.size} incomplete file upload session(s)")
    toUpload
        .filter { session ->
          session.fileUploadSessionUploadState != FileUploadState.PERMANENTLY_FAILED
        }
        .also {
          Timber.d("Found ${it.size} incomplete file upload session(s) to upload")
        }
        .forEach {
          uploader.scheduleUpload(it.fileUploadSessionId)
        }
  }
}
