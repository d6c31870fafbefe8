/*
 * Runs as a WorkManager job that uploads pending videos through the injected uploader and then
 * reports success.
 */
package com.rennonix.uploading

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import injection.dependencies
import kotlinx.coroutines.CoroutineDispatcher
import logging.Logger

class UploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

        override val coroutineContext: CoroutineDispatcher
            get() = super.coroutineContext

        /**
         * doWork waits for the upload before returning success. An exception from the uploader
         * propagates out of doWork instead.
         */
        override suspend fun doWork(): Result {
            Logger.info("Scheduling background upload of pending videos")
            (dependencies(applicationContext) as UploadWorkerDependencies).videoUploader().uploadPendingVideos()
            return Result.success()
        }
    }
