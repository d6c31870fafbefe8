/*
 * Links upload callbacks to WorkManager: onStarted cancels the user's periodic upload work, and
 * onCompleted enqueues it again. Both use one unique name per user.
 */
package com.rennonix.uploading.data

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

internal class WorkManagerUploadScheduler(
    private val workManager: WorkManager,
    userId: String,
) : UploadCallbacks {

  // one work per user
  private val workName = "background_video_uploading_$userId"

  /** Cancels the periodic upload work. */
  override fun onStarted() {
    workManager.cancelUniqueWork(workName)
  }

  /** Schedules the periodic upload work, replacing any existing one. */
  override fun onCompleted() {
    val constraints =
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .setRequiresBatteryNotLow(true)
            .build()

    // Runs UploadWorker about every two hours, only on an unmetered network and only when the
    // battery is not low; REPLACE swaps out any existing work with the same name.
    val request =
        PeriodicWorkRequestBuilder<UploadWorker>(2, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()

    workManager.enqueueUniquePeriodicWork(
        workName,
        ExistingPeriodicWorkPolicy.REPLACE,
        request,
    )
  }
}
