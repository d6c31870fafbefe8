/*
 * Looks up the platform DownloadManager and wraps it; a null or wrongly typed system service makes
 * the cast throw, which is logged and yields null.
 */
package app.download.manager

import android.app.DownloadManager
import android.content.Context
import timber.log.Timber

class DownloadManagerProvider(val context: Context) {
  fun createSource(): SystemDownloadManager? {
    return try {
      val manager: DownloadManager = context.getSystemService(
        Context.DOWNLOAD_SERVICE
      ) as DownloadManager
      SystemDownloadManager(manager)
    } catch (e: Exception) {
      Timber.e(e, "Error locating download manager")
      null
    }
  }
}
