package com.rennonix.downloading

interface FileDownloader {

  suspend fun getProgress(downloadId: Long): DownloadState

  /**
   * Reports only whether queuing worked. startDownload returns a DownloadState instead.
   */
  suspend fun enqueue(url: String, title: String): Boolean

  suspend fun startDownload(url: String, title: String): DownloadState
}
