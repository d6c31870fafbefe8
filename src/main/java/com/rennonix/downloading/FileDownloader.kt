package com.rennonix.downloading

import kotlinx.coroutines.flow.Flow

interface FileDownloader {

  /**
   * Follows a download started by startDownload until it completes or fails.
   */
  suspend fun queryStatusOf(downloadId: Long): Flow<DownloadState>

  /**
   * Reports only whether queuing worked. startDownload returns a DownloadState instead.
   */
  fun enqueue(url: String, title: String): Boolean

  suspend fun startDownload(url: String, destinationPath: String): DownloadState
}
