/*
 * Turns the final state of a finished download into a stored status. On failure the temporary file
 * is deleted. On success the downloader moves the file into place. The result is then written back
 * through the downloader's repository.
 */
package com.rennonix.downloading

import app.download.manager.DownloadState
import app.download.manager.DownloadProgress
import app.download.task.DownloadStatus
import timber.log.Timber

/**
 * Encapsulates the logic for what to do when the current recording is
 * completed by the DownloadManager
 */
internal class DownloadCompleteHandler(
  private val status: DownloadProgress,
  private val downloadId: Long,
  private val downloader: RealFileDownloader
) {
  /**
   * Update the `FileDownload` in the database
   */
  suspend operator fun invoke() {
    val downloadStatus = when (status.status) {
      DownloadState.STATUS_FAILED -> {
        // Download failed. Deleting the temporary file
        Timber.w("[%d] Download failed: reason ${status.reason}", downloadId)
        downloader.deleteTemporaryFile(downloadId)
        DownloadStatus.FAILED
      }
      DownloadState.STATUS_SUCCESSFUL -> {
        Timber.i("[%d] Download succeeded", downloadId)
        // The with block brings the companion's extension functions into scope so
        // moveToFinalDestination can be called on downloader. A failed move turns a successful
        // download into FAILED.
        val moveToFinalDestinationSuccess = with(RealFileDownloader) {
          downloader.moveToFinalDestination(downloadId)
        }
        if (moveToFinalDestinationSuccess) {
          DownloadStatus.COMPLETED
        } else {
          DownloadStatus.FAILED
        }
      }
      else -> {
        Timber.e("[%d] Unexpected status $status for recording that should have been completed",  downloadId)
        DownloadStatus.FAILED
      }
    }
    // Runs for every branch, so the stored row leaves the state that awaitDownloadCompletion keeps
    // polling on; the failure reason is cleared each time.
    downloader.fileDownloadDao.updateStatus(
      id = downloadId,
      status = downloadStatus,
      failureReason = null,
    )
  }
}
