/*
 * Forwards queries straight to the platform DownloadManager; the caller owns the returned Cursor
 * and must close it.
 */
package app.download.manager

import android.app.DownloadManager
import android.database.Cursor

class SystemDownloadManager(val manager: DownloadManager) : DownloadCursorSource {
  override fun query(query: DownloadManager.Query): Cursor {
    return manager.query(query)
  }
}
