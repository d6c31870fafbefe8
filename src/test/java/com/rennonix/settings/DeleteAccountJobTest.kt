/*
 * Tests the settings after a fresh web sign-in while a different user holds the backend's current
 * session. Help must open the support URL. The notification switches must show and change Grace's
 * stored settings only. Deleting the account after typing her address must delete only her, end
 * her session, clear her preferences and restart the main activity.
 */
package com.rennonix.settings

import android.content.Intent
import com.rennonix.android.LoomApplication
import com.rennonix.app.ui.AppDriver
import com.rennonix.app.ui.MainActivity
import com.rennonix.login.ui.AuthAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J15a/b: from the settings, after a fresh sign-in, the help entry opens the support site, the push settings are the
 * signed-in user's own, and deleting the account deletes her own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class DeleteAccountJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun helpOpensTheSupportSiteAndPushSettingsAndDeletionAreTheSignedInUsersOwn() {
    val grace = driver.backend.addUser("grace@example.com", "Grace", "Hopper")
    // Another user holds the stand-in's current session (what a request without Grace's session would act on).
    val ada = driver.backend.addUser("ada@example.com").also { driver.backend.signIn(it) }
    driver.backend.addVideo(grace, "Compiler demo")
    // The server-side user object is kept, so later checks read the settings as the app changes
    // them.
    val graceOnServer = driver.backend.state.users.getValue(grace)
    // Turned off before sign-in, so the switch below can only show off if the screen loaded
    // Grace's own values.
    graceOnServer.notificationSettings["first_video_view_notification"] = false
    driver.openLink(driver.webSignIn(AuthAction.LOGIN, "grace@example.com"))
    assertTrue(driver.texts().toString(), driver.waitForText("Compiler demo", 20))
    driver.clickTagged("SETTINGS_BUTTON")
    assertTrue(driver.texts().toString(), driver.waitForText("grace@example.com"))

    driver.click("Help")
    val help = shadowOf(driver.activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, help.action)
    assertEquals(LoomApplication.applicationServices.serverConfig.supportBaseUrl, help.dataString)

    driver.click("Notifications")
    // Waits until the switches are loaded and Comments shows on, since its setting was never
    // changed for Grace.
    assertTrue(driver.texts().toString(), driver.waitUntil { driver.isOn("Comments on your videos") == true })
    assertEquals(false, driver.isOn("First view of your videos"))
    driver.click("Comments on your videos")
    assertTrue(driver.waitUntil { graceOnServer.notificationSettings["video_comment_notification"] == false })
    // Ada's value stays true, so the toggle went out with Grace's session.
    assertEquals(true, driver.backend.state.users.getValue(ada).notificationSettings["video_comment_notification"])
    // Back returns from the notification screen to the settings list.
    driver.activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(driver.waitForText("Delete account"))

    driver.click("Delete account")
    // The typed address is matched ignoring case.
    driver.type("GRACE@example.com")
    // The last match is the confirm button of the dialog; the first is the settings entry clicked
    // above.
    driver.clickLast("Delete account")
    assertTrue("deleted", driver.waitUntil(20) { driver.backend.state.users.getValue(grace).deleted })
    assertFalse(driver.backend.state.users.getValue(ada).deleted)
    // Only Ada's session is left after the deletion.
    assertEquals(listOf(ada), driver.backend.state.sessions.values.toList())
    assertTrue("signed out", driver.waitUntil(20) { LoomApplication.applicationServices.userManager.getCurrentUser() == null })
    // The preferences file named after Grace's id must be empty once she is signed out.
    assertTrue(driver.app.getSharedPreferences(grace, 0).all.isEmpty())
    assertTrue("restarted", driver.waitUntil { shadowOf(driver.activity).peekNextStartedActivity() != null })
    assertEquals(MainActivity::class.java.name, shadowOf(driver.activity).nextStartedActivity.component!!.className)
  }
}
