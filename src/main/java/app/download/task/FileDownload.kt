/*
 * Stored download record pairing temporary and final file paths with a status.
 */
package app.download.task

data class FileDownload(
    val downloadId: Long,
    val temporaryPath: String,
    val destinationPath: String,
    val status: DownloadStatus,
    val failureReason: Int?,
)
