/*
 * Stages a FileDownload record can be in, as stored through DownloadRepository.
 */
package app.download.task

enum class DownloadStatus {
    REQUESTED,
    SCHEDULED,
    COMPLETED,
    FAILED,
}
