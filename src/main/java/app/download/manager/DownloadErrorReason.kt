/*
 * Maps the numeric value read from DownloadManager's COLUMN_REASON to named failure and pause
 * reasons.
 */
package app.download.manager

enum class DownloadErrorReason(val code: Int) {
  ERROR_UNKNOWN(1000),
  ERROR_FILE_ERROR(1001),
  ERROR_UNHANDLED_HTTP_CODE(1002),
  ERROR_HTTP_DATA_ERROR(1004),
  ERROR_TOO_MANY_REDIRECTS(1005),
  ERROR_INSUFFICIENT_SPACE(1006),
  ERROR_DEVICE_NOT_FOUND(1007),
  ERROR_CANNOT_RESUME(1008),
  ERROR_FILE_ALREADY_EXISTS(1009),
  ERROR_BLOCKED(1010),

  PAUSED_QUEUED_FOR_WIFI(3),
  PAUSED_UNKNOWN(4),
  PAUSED_WAITING_FOR_NETWORK(2),
  PAUSED_WAITING_TO_RETRY(1),

  UNKNOWN(9999999);

  companion object {
    /**
     * Scans the entries in order and returns null for any code not listed, which queryProgress
     * turns into UNKNOWN; pause codes 1–4 and error codes from 1000 up never overlap.
     */
    fun fromCode(code: Int): DownloadErrorReason? =
      entries.firstOrNull { it.code == code }
  }
}
