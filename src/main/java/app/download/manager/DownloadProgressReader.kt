/*
 * Reads the current state of one DownloadManager download by id into a DownloadProgress, or
 * returns null when no row matches.
 */
package app.download.manager

import android.app.DownloadManager
import android.database.Cursor

fun DownloadCursorSource.queryProgress(id: Long): DownloadProgress? {
  val query = DownloadManager.Query()
      .setFilterById(id)

  // use closes the cursor on every exit, including the early return from inside the lambda and any
  // exception.
  this.query(query).use { cursor: Cursor ->

  if (cursor.moveToNext()) {
    val statusCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
    val reasonCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
    val bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
    val bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
    // An unrecognised status code throws IllegalStateException, while an unrecognised reason falls
    // back to UNKNOWN.
    return DownloadProgress(
      status = DownloadState.fromCode(statusCode)
        ?: error("Unexpected status code: $statusCode"),
      reason = DownloadErrorReason.fromCode(reasonCode)
        ?: DownloadErrorReason.UNKNOWN,
      bytesDownloaded = bytesDownloaded,
      totalBytes = bytesTotal,
    )
  }
  }
  return null
}
