package com.rennonix.pushnotifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.onesignal.OneSignal
import com.rennonix.android.LoomApplication
import kotlinx.coroutines.runBlocking
import com.rennonix.app.ui.AppDriver
import com.rennonix.app.ui.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A push as OneSignal's FCM payload carries it: body, title and the "custom" block (id, link, additional data). */
internal fun pushPayload(id: String, title: String, type: String, link: String): JSONObject = JSONObject()
  .put("alert", "$title on your video").put("title", title)
  .put("custom", JSONObject().put("i", id).put("u", link)
    .put("a", JSONObject().put("notificationType", type)).toString())

/** OneSignal's FCM path: its notification worker takes the payload, runs the manifest's service extension and shows it. */
internal fun receivePush(context: Context, id: String, payload: JSONObject) {
  Class.forName("com.onesignal.OSNotificationWorkManager").getDeclaredMethod("beginEnqueueingWork", Context::class.java,
    String::class.java, Int::class.java, String::class.java, Long::class.java, Boolean::class.java, Boolean::class.java)
    .apply { isAccessible = true }
    .invoke(null, context, id, 0, payload.toString(), System.currentTimeMillis() / 1000, false, true)
  // OneSignal enqueues it as unique work named by the push id; WorkManager's processor starts it as its schedulers do
  // (Robolectric's JobScheduler never runs a job by itself).
  val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(id).get().single()
  val workManager = WorkManagerImpl.getInstance(context)
  val token = StartStopToken(WorkGenerationalId(work.id.toString(), work.generation))
  workManager.workTaskExecutor.executeOnTaskThread { workManager.processor.startWork(token) }
}

/** Runs the main looper with real time for background work until [condition] holds (no activity on the screen yet). */
internal fun awaitInBackground(seconds: Int, condition: () -> Boolean): Boolean {
  repeat(seconds * 10) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    if (condition()) return true
    Thread.sleep(100)
  }
  return false
}

/**
 * A push comes in while the app runs in the background: OneSignal's worker hands it to the service extension and shows
 * it; the user taps it and OneSignal's open callback reaches the app's opened handler, which starts MainActivity on the
 * push's link, where the shared video's details show. The app is launched once, by that tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class PushReceivedAndOpenedTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aPushIsShownAndTappingItOpensItsVideo() {
    val userId = driver.signedInUser()
    driver.backend.addVideo(userId, "Kick-off")
    val videoId = driver.backend.addVideo(userId, "Quarterly update")
    val link = "https://www.videohost.example/share/$videoId?t=0"
    val payload = pushPayload("n-1", "New comment", "video_comment_notification", link)
    assertTrue(OneSignal::class.java.getDeclaredField("remoteNotificationReceivedHandler").apply { isAccessible = true }
      .get(null) is LoomPushNotificationServiceExtension)

    receivePush(driver.app, "n-1", payload)
    val notifications = shadowOf(driver.app.getSystemService(NotificationManager::class.java))
    assertTrue("shown: " + notifications.allNotifications.map { it.extras },
      awaitInBackground(30) { notifications.allNotifications.any { it.extras.getCharSequence("android.title")?.toString() == "New comment" } })

    // Tapped: OneSignal's open path builds the opened result from the push's data and calls the app's handler.
    OneSignal::class.java.getDeclaredMethod("runNotificationOpenedCallback", JSONArray::class.java).apply { isAccessible = true }
      .invoke(null, JSONArray().put(payload))
    var started: Intent? = null
    awaitInBackground(30) { started = started ?: shadowOf(driver.app).nextStartedActivity; started != null }
    assertEquals(link, started?.data?.toString())
    assertEquals(MainActivity::class.java.name, started?.component?.className)
    // NavController hands a deep link that came with FLAG_ACTIVITY_NEW_TASK to a fresh task (it adds CLEAR_TASK, starts
    // it and finishes the first activity); the activity Android shows is the one on that intent.
    driver.launch(Intent(started).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
    assertTrue(driver.texts().toString(), driver.waitForText("Quarterly update", 30))
  }
}

/**
 * J27 registration: OneSignalUserListener follows the signed-in user into OneSignal (external user id with the
 * account's notification token) and clears it on sign-out. OneSignal, offline here, keeps both calls in its queue of
 * tasks that wait for its remote parameters; the test reads them there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class OneSignalUserListenerTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  /** The (external id, auth hash) of each setExternalUserId call OneSignal holds, in order. */
  private fun pendingExternalIds(): List<List<String?>> {
    val controller = OneSignal::class.java.getDeclaredField("taskRemoteController").apply { isAccessible = true }.get(null)
    val queue = Class.forName("com.onesignal.OSTaskController").getDeclaredField("taskQueueWaitingForInit")
      .apply { isAccessible = true }.get(controller) as Collection<*>
    return queue.map { it!!.javaClass.getDeclaredField("innerTask").apply { isAccessible = true }.get(it)!! }
      .filter { it.javaClass.name == "com.onesignal.OneSignal\$17" }
      .map { task -> listOf("val\$externalId", "val\$externalIdAuthHash").map { task.javaClass.getDeclaredField(it).apply { isAccessible = true }.get(task) as String? } }
  }

  @Test
  fun signInAndSignOutReachOneSignal() {
    // The app starts with no user: OneSignal's external id is cleared.
    assertEquals(listOf(listOf("", null)), pendingExternalIds())
    val userId = driver.signedInUser()
    val signedIn = listOf("ada@example.com", userId) // the stand-in gives each account its id as notification id
    assertTrue("queued: " + pendingExternalIds(), awaitInBackground(10) { signedIn in pendingExternalIds() })
    runBlocking { LoomApplication.applicationServices.userManager().removeUser(userId) }
    assertEquals(listOf("", null), pendingExternalIds().last())
  }
}
