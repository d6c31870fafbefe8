/*
 * Wraps the download service's state stream for one target file and turns each state into a
 * DownloadStatus as it is collected. A Pending state counts as finished, and whether the file
 * exists decides between Downloaded and Failed.
 */
package com.rennonix.videos.media.data

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Maps download states to statuses, skipping the scheduled state.
class DownloadStatusFlow(
private val upstream: Flow<com.rennonix.downloading.DownloadState>,
private val repository: RealVideosMediaRepository,
private val file: File,
) : Flow<DownloadStatus> {
  override suspend fun collect(collector: FlowCollector<DownloadStatus>) {
    // Each collector of this flow starts its own collection of upstream.
    upstream.collect { value ->
      val status: DownloadStatus? = when (value) {
        is com.rennonix.downloading.DownloadState.Pending -> {
          // TODO: What about a partially downloaded file?
          if (file.exists()) {
            DownloadStatus.Downloaded
          } else {
            Timber.w("Download completed successfully but file does not exist!")
            DownloadStatus.Failed
          }
        }
        is com.rennonix.downloading.DownloadState.Failed -> when (value.reason) {
          // Only these two reasons get their own status, and every other reason becomes Failed.
          com.rennonix.downloading.DownloadState.FailureReason.INSUFFICIENT_SPACE -> DownloadStatus.InsufficientSpace
          com.rennonix.downloading.DownloadState.FailureReason.NO_NETWORK -> DownloadStatus.NoNetwork
          else -> DownloadStatus.Failed
        }
        is com.rennonix.downloading.DownloadState.InProgress -> DownloadStatus.InProgress(value.bytesDownloaded, value.totalBytes)
        is com.rennonix.downloading.DownloadState.Scheduled -> null
      }
      // Scheduled maps to null, and nulls are dropped here instead of being emitted.
      if (status != null) collector.emit(status)
    }
  }
}
