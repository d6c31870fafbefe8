package com.rennonix.pushnotifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.rennonix.app.ui.AppDriver
import com.rennonix.app.ui.MainActivity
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

/**
 * Push notifications as OneSignal hands them to the app: a received push goes through OneSignal's notification worker
 * to the manifest's service extension and is shown; a tapped one reaches the app's opened handler, which opens the
 * main screen on the notification's link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class PushNotificationsTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  /** A push as OneSignal's FCM payload carries it: body, title and the "custom" block (id, data, link). */
  private fun payload(id: String, title: String, type: String, link: String) = JSONObject()
    .put("alert", "$title on your video").put("title", title)
    .put("custom", JSONObject().put("i", id).put("u", link).put("a", JSONObject().put("notificationType", type)).toString())

  @Test
  fun aReceivedPushIsShownAndOpeningItOpensItsVideo() {
    val userId = driver.signedInUser()
    driver.backend.addVideo(userId, "Kick-off")
    val videoId = driver.backend.addVideo(userId, "Quarterly update")
    val link = "https://www.videohost.example/share/$videoId?t=0"
    driver.launch() // the app is running when the push comes in
    assertTrue(OneSignal::class.java.getDeclaredField("remoteNotificationReceivedHandler").apply { isAccessible = true }
      .get(null) is LoomPushNotificationServiceExtension)

    // Received: OneSignal queues its notification worker for the FCM payload; the worker calls the extension.
    Class.forName("com.onesignal.OSNotificationWorkManager").getDeclaredMethod("beginEnqueueingWork", Context::class.java,
      String::class.java, Int::class.java, String::class.java, Long::class.java, Boolean::class.java, Boolean::class.java)
      .apply { isAccessible = true }
      .invoke(null, driver.app, "n-1", 0, payload("n-1", "New comment", "video_comment_notification", link).toString(),
        System.currentTimeMillis() / 1000, false, true)
    val notifications = shadowOf(driver.app.getSystemService(NotificationManager::class.java))
    assertTrue(driver.waitUntil { notifications.allNotifications.any { it.extras.getCharSequence("android.title")?.toString() == "New comment" } })

    // Opened: OneSignal hands the tapped notification to the app's opened handler.
    val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java).apply { isAccessible = true }
      .newInstance(payload("n-1", "New comment", "video_comment_notification", link))
    val opened = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }
      .get(null) as OneSignal.OSNotificationOpenedHandler
    opened.notificationOpened(OSNotificationOpenedResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
    val intent: Intent = generateSequence { shadowOf(driver.app).nextStartedActivity }.last { it.data?.toString() == link }
    assertEquals(MainActivity::class.java.name, intent.component?.className)
    driver.launch(intent)
    assertTrue(driver.texts().toString(), driver.waitForText("Quarterly update"))
  }
}
