/*
 * Models the states of a download: scheduled with an id, pending, in progress with byte counts, or
 * failed with a reason and an optional exception.
 */
package com.rennonix.downloading

sealed class DownloadState {
    data class Scheduled(val downloadId: Long) : DownloadState()
    object Pending : DownloadState()
    data class InProgress(val bytesDownloaded: Long, val totalBytes: Long) : DownloadState()

    data class Failed(
        val reason: FailureReason,
        val exception: Throwable? = null,
    ) : DownloadState()

    enum class FailureReason {
        EXTERNAL_STORAGE_NOT_AVAILABLE,
        CANNOT_SCHEDULE_DOWNLOAD,
        NO_NETWORK,
        INSUFFICIENT_SPACE,
        OTHER,
    }
}
