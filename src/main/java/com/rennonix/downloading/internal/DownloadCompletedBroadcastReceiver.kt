/*
 * Handles the download manager's completion broadcast. For an ACTION_DOWNLOAD_COMPLETE intent it
 * builds a RealFileDownloader from the app component's download DAO and storage layout. It then
 * queries the finished download's status by id and passes status, id and downloader to
 * DownloadCompleteHandler. If the download manager or the status cannot be obtained, it logs and
 * returns without running the handler, and it ignores other actions.
 */
package com.rennonix.downloading.internal

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.AppComponent
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.downloading.DownloadCompleteHandler
import com.rennonix.downloading.RealFileDownloader
import app.download.manager.DownloadManagerProvider
import app.download.manager.queryProgress
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class DownloadCompletedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context neither the app component nor the download manager can be reached, so
        // nothing is done.
        if (context == null) {
            Timber.w("onReceive context was null. Bailing.")
            return
        }

        when (intent?.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                // A missing id extra yields 0, which is still used for the status query and the
                // log lines.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                Timber.d("[%d] Received ACTION_DOWNLOAD_COMPLETE from download manager", id)

                val appComponent = ComposeUtils.appComponent(context) as AppComponent
                val downloadManagerProvider = DownloadManagerProvider(context)
                // The downloader is built here from the app component's DAO provider and storage
                // layout, for use by the completion handler.
                val fileDownloader =
                    RealFileDownloader(
                        context = context,
                        downloadManagerProvider = downloadManagerProvider,
                        fileDownloadDao = appComponent.downloadDaoProvider.get(),
                        deviceStorage = appComponent.getStorageLayout(),
                    )

                // createSource can return null, and the receiver then stops before any status
                // query, so the handler never runs.
                val downloadManager = downloadManagerProvider.createSource()
                if (downloadManager == null) {
                    Timber.w(
                        "[%d] Could not locate download manager. A lingering file will be left behind",
                        id,
                    )
                    return
                }

                val downloadStatus = downloadManager.queryProgress(id)
                if (downloadStatus == null) {
                    Timber.w(
                        "[%d] Download status was null for a download that just completed. A lingering file will be left behind",
                        id,
                    )
                    return
                }

                // onReceive cannot suspend, so the suspending handler runs under runBlocking,
                // which holds this callback until the handler returns.
                runBlocking {
                    DownloadCompleteHandler(downloadStatus, id, fileDownloader)()
                }
            }
        }
    }
}
