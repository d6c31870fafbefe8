/*
 * Suspending persistence contract for FileDownload records keyed by their download id.
 */
package app.download.task

interface DownloadRepository {
    suspend fun saveDownload(
        download: FileDownload,
    )

    suspend fun findById(id: Long): FileDownload?

    suspend fun updateStatus(
        id: Long,
        status: DownloadStatus,
        failureReason: Int?,
    )
}
