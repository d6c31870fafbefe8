/*
 * Download status codes; fromCode matches exactly, so a combined value such as 3 yields null.
 */
package app.download.manager

enum class DownloadState(val code: Int) {
  STATUS_PENDING(1),
  STATUS_RUNNING(2),
  STATUS_PAUSED(4),
  STATUS_FAILED(16),
  STATUS_SUCCESSFUL(8),
  ;

  companion object {
    fun fromCode(code: Int): DownloadState? =
      entries.firstOrNull { it.code == code }
  }
}
