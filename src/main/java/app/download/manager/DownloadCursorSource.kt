/*
 * Query seam over the platform DownloadManager, so queryProgress can read rows from any cursor
 * supplier.
 */
package app.download.manager

import android.app.DownloadManager
import android.database.Cursor

interface DownloadCursorSource {
  fun query(query: DownloadManager.Query): Cursor
}
