/*
 * Robolectric UI tests that start the app signed in and drive it through AppDriver, which clicks
 * controls by their visible text or tag and polls until expected texts appear. The first test
 * seeds a video, walks the four bottom tabs, and then answers the record button's permission
 * request by hand to reach the denial banner. The second class writes a user preference before
 * launch so that the rate prompt opens, then checks that dismissing the prompt and finishing the
 * tour write their seen flags back. Each test owns its driver, and the @After shuts the driver's
 * backend down.
 */
package com.rennonix.concourse

import android.Manifest
import android.content.pm.PackageManager
import com.rennonix.app.ui.AppDriver
import di.UserComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main tabs (J09) and their tabs, prompt and tour (J09a-J09g), from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class MainTabsJobsTest {
  /**
   * A new driver for each test instance, so no backend state carries over from one test to the
   * next.
   */
  private val driver = AppDriver()
  /**
   * This is a getter, so each use reads the driver's backend at that moment.
   */
  private val backend get() = driver.backend

  @After
  fun stop() = driver.backend.shutdown()

  /**
   * True when any shown text contains the given text, even inside a longer string.
   */
  private fun shows(text: String) = driver.texts().any { text in it }

  @Test
  fun theFourTabsSwitchAndTheRecordButtonAsksForCameraAndMicrophone() {
    val me = driver.signedInUser()
    // The video is added before launch, so it can appear on the first screen the app loads.
    backend.addVideo(me, "Quarterly review")
    driver.launch()
    // Waiting for the title shows that Home has loaded before the tabs are switched.
    assertTrue(driver.waitForText("Quarterly review"))
    driver.click("Library")
    assertTrue("library tab: " + driver.texts(), driver.waitForText("Folders"))
    driver.click("Notifications")
    assertTrue("notifications tab: " + driver.texts(), driver.waitForText("No notifications yet"))
    driver.click("Search")
    assertTrue("search tab: " + driver.texts(), driver.waitForText("Search your workspace"))
    driver.click("Home")
    assertTrue(driver.waitForText("My library"))
    // Camera and microphone denied: the banner offers the settings.
    driver.clickTagged("FAB")
    // This is the most recent permission request the activity made; the next line pins its order
    // to audio first, then camera.
    val request = shadowOf(driver.activity).lastRequestedPermission
    assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), request.requestedPermissions.toList())
    // Results pair with permissions by index, so RECORD_AUDIO is denied and CAMERA is granted; the
    // one denial is enough to bring up the banner.
    driver.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
      intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
    assertTrue("banner: " + driver.texts(), driver.waitForText("Permissions needed"))
    driver.click("Dismiss")
    assertTrue(driver.waitUntil { !shows("Permissions needed") })
  }

}

/** J09f-J09g: the rate prompt and the guided tour (a class of its own: each test class runs in its own JVM, as each app start has its own process). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class RatePromptAndTourJobTest {
  private val driver = AppDriver()
  private val backend get() = driver.backend
  private fun shows(text: String) = driver.texts().any { text in it }

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theRatePromptAndTheGuidedTourShowWhenTheirStateSaysSoAndAreDismissed() {
    val me = driver.signedInUser()
    // The preferences come from the signed-in user's component, so a value set here is in the
    // store the app reads at launch.
    val prefs = (driver.app.userServicesManager[me] as UserComponent).userPreferences()
    // This is set before launch so the app reads it at start; with this count the test expects the
    // rate prompt.
    runBlocking { prefs.setVideosSeenCount(2) }
    driver.launch()
    assertTrue("rate prompt: " + driver.texts(), driver.waitForText("Enjoying the app?"))
    driver.click("Close")
    assertTrue(driver.waitUntil { !shows("Enjoying the app?") })
    // Closing the prompt must persist its seen flag; runBlocking is needed because the getter
    // suspends.
    assertTrue(runBlocking { prefs.getHasSeenRatePrompt() })
    // The tour follows the closed prompt and is found by its tag, not by text.
    assertTrue("tour: " + driver.texts(), driver.waitUntil { driver.hasTag("GUIDED_TOUR") })
    // Four Next clicks reach the last step, where Finish closes the tour.
    repeat(4) { driver.click("Next") }
    driver.click("Finish")
    assertTrue(driver.waitUntil { !driver.hasTag("GUIDED_TOUR") })
    assertTrue(runBlocking { prefs.getHasSeenOnboardingTour() })
  }
}
