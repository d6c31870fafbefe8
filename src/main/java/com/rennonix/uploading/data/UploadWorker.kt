package com.rennonix.uploading.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.rennonix.app.ui.ComposeUtils
import timber.log.Timber

/**
 * Kicks off background upload of any pending videos.
 */
class UploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        Timber.i("Scheduling background upload of pending videos")
        // The app component must implement UploadStorageProvider, or this cast throws
        // ClassCastException.
        val uploadStorage = ComposeUtils.appComponent(applicationContext) as UploadStorageProvider
        uploadStorage.getUploadStore().uploadAllPendingVideos()
        // Success is returned whenever uploadPendingVideos returns without throwing.
        return Result.success()
    }

}
