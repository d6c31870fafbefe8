/*
 * Results a media download can report: byte progress, completion, or one of three failure kinds.
 */
package com.rennonix.videos.media.data

sealed class DownloadStatus {
  data class InProgress(val bytesDownloaded: Long, val totalBytes: Long) : DownloadStatus()
  object Downloaded : DownloadStatus()
  object InsufficientSpace : DownloadStatus()
  object NoNetwork : DownloadStatus()
  object Failed : DownloadStatus()
}
