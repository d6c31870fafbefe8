package com.rennonix.downloading

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import com.rennonix.app.ui.AppDriver
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The downloads the app queued on the system DownloadManager (Robolectric's), by id. */
fun AppDriver.queuedDownloads(): Map<Long, DownloadManager.Request> {
  val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
  return (0L..manager.requestCount + 1L).mapNotNull { id -> manager.getRequest(id)?.let { id to it } }.toMap()
}

/**
 * Does the system DownloadManager's part for each queued download still open: fetches its URL (from the stand-in),
 * writes the file where the request says and marks it successful (or, with [fail], failed without a file), then sends
 * ACTION_DOWNLOAD_COMPLETE with its id as the system does. Returns the ids it finished.
 */
fun AppDriver.finishDownloads(fail: Boolean = false): List<Long> {
  val done = setOf(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED)
  return queuedDownloads().filterValues { shadowOf(it).status !in done }.map { (id, request) ->
    val shadow = shadowOf(request)
    if (!fail) File(shadow.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(URL(shadow.uri.toString()).readBytes())
    shadow.status = if (fail) DownloadManager.STATUS_FAILED else DownloadManager.STATUS_SUCCESSFUL
    app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    shadowOf(Looper.getMainLooper()).idle()
    id
  }
}
