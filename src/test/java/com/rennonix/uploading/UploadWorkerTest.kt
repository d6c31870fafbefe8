/*
 * Signs one user in, starts the app and checks the periodic upload work enqueued for that user. It
 * then leaves a failed recording pending and starts the work by hand through WorkManager's
 * processor, expecting the worker to complete the video.
 */
package com.rennonix.uploading

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.rennonix.app.ui.AppDriver
import di.UserComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/**
 * J21: the user's periodic upload work is scheduled with its constraints when the app starts; when WorkManager runs it,
 * the worker uploads the recording left pending.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class UploadWorkerTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theScheduledWorkUploadsPendingRecordingsWhenItRuns() {
    val me = driver.signedInUser()
    val other = driver.backend.addUser("bob@example.com", "Bob")
    val user = driver.app.userServicesManager[me] as UserComponent
    driver.launch()
    val workManager = WorkManager.getInstance(driver.app)
    var work: List<WorkInfo> = emptyList()
    // The unique work name carries the user id, and the wait ends once WorkManager lists any work
    // under that name.
    assertTrue(driver.waitUntil { work = workManager.getWorkInfosForUniqueWork("background_video_uploading_$me").get(); work.isNotEmpty() })
    // A second user who never signed in gets no work under its own name.
    assertTrue(workManager.getWorkInfosForUniqueWork("background_video_uploading_$other").get().isEmpty())
    with(work.single()) {
      assertEquals(WorkInfo.State.ENQUEUED, state)
      assertEquals(NetworkType.UNMETERED, constraints.requiredNetworkType)
      assertTrue(constraints.requiresBatteryNotLow())
      // Two hours is 7,200,000 ms.
      assertEquals(TimeUnit.HOURS.toMillis(2), periodicityInfo!!.repeatIntervalMillis)
    }
    // A stopped recording whose upload failed earlier stays pending until the work runs.
    val session = record(user, segments = 2, live = false)
    // The session is marked failed after recording; the checks below show it stays incomplete
    // until the work runs.
    runBlocking { user.recordingSessionRepository().markFailed(session) }
    val video = driver.backend.state.videos[runBlocking { user.recordingSessionRepository().getSession(session) }!!.videoId]!!
    // A second of idling without the work must leave the video incomplete.
    driver.idle(1000)
    assertFalse(video.complete)

    // The constraints met, WorkManager's processor starts the work as its schedulers do.
    val workManagerImpl = WorkManagerImpl.getInstance(driver.app)
    // The token names the enqueued work by its id and generation, which is the key the processor
    // starts it under.
    val token = StartStopToken(WorkGenerationalId(work.single().id.toString(), work.single().generation))
    // The work is started on WorkManager's task thread, the thread its schedulers use to reach the
    // processor.
    workManagerImpl.workTaskExecutor.executeOnTaskThread { workManagerImpl.processor.startWork(token) }

    assertTrue("pending recording uploaded by the work", driver.waitUntil(20) { video.complete })
    // Two segments plus the playlist make three objects in the video's folder.
    assertEquals(3, driver.backend.state.objects.keys.count { it.contains("/sessions/${video.id}/") })
  }
}
