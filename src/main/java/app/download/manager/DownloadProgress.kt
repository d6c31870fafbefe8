/*
 * Snapshot of one download row.
 */
package app.download.manager

data class DownloadProgress(
  val status: DownloadState,
  val reason: DownloadErrorReason,
  val bytesDownloaded: Long,
  val totalBytes: Long,
) {
  /**
   * Prints only the fields that matter for the status: the reason for pending or failed, byte
   * counts for running, e.g. {status: STATUS_RUNNING, bytesDownloaded: 512, totalBytes: 2048}, and
   * otherwise the status alone.
   */
  override fun toString(): String {
    return buildString {
      when (status) {
        DownloadState.STATUS_PENDING,
        DownloadState.STATUS_FAILED ->
          append("{status: ").append(status)
            .append(", reason: ").append(reason)
            .append("}")
        DownloadState.STATUS_RUNNING ->
          append("{status: ").append(status)
            .append(", bytesDownloaded: ").append(bytesDownloaded)
            .append(", totalBytes: ").append(totalBytes).append("}")
        else ->
          append("{status: ").append(status).append("}")
      }
    }
  }
}
