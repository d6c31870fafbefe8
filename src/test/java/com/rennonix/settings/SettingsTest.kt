/*
 * Drives the app through the settings icon to check that notification switches mirror the
 * signed-in user's settings map on the backend in both directions, and that the recording switch
 * is stored in the default shared preferences instead.
 */
package com.rennonix.settings

import androidx.preference.PreferenceManager
import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings, from the main tabs' settings icon: notification settings on the backend, recording settings in preferences. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class SettingsTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun notificationSettingsAreReadAndUpdatedOnTheBackendAndRecordingSettingsKept() {
    val userId = driver.signedInUser()
    val user = driver.backend.state.users.getValue(userId)
    // Preset to off, so the screen has to show the backend's value rather than a default.
    user.notificationSettings["first_video_view_notification"] = false
    user.notificationSettings.remove("video_reaction_notification") // a missing setting: the stand-in answers it as on
    driver.launch()
    assertTrue(driver.waitUntil { driver.hasTag("SETTINGS_BUTTON") })
    driver.clickTagged("SETTINGS_BUTTON")
    assertTrue(driver.texts().toString(), driver.waitForText("Notifications"))
    assertTrue(driver.texts().contains("ada@example.com"))

    driver.click("Notifications")
    // The first switch turning on marks that the settings have loaded; if it never does, the
    // screen's texts are printed.
    assertTrue(driver.texts().toString(), driver.waitUntil { driver.isOn("Comments on your videos") == true })
    assertEquals(false, driver.isOn("First view of your videos"))
    // This switch is on even though its key was removed above.
    assertEquals(true, driver.isOn("Emoji reactions"))
    driver.click("Comments on your videos")
    // The tap reaches the backend under the key video_comment_notification, and the wait allows
    // for that round trip.
    assertTrue(driver.waitUntil { user.notificationSettings["video_comment_notification"] == false })
    assertEquals(false, driver.isOn("Comments on your videos"))

    // Goes back to the settings list, where the Recording entry is.
    driver.activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(driver.waitForText("Recording"))
    driver.click("Recording")
    assertTrue(driver.waitUntil { driver.isOn("Floating recording controls") == true })
    driver.click("Floating recording controls")
    val prefs = PreferenceManager.getDefaultSharedPreferences(driver.app)
    // The default passed here is true, so reading false proves the switch wrote the key.
    assertFalse(prefs.getBoolean("floating_recording_controls_visibility", true))
    driver.save("settings-recording.png")
  }
}
