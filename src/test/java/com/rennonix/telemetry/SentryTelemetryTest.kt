package com.rennonix.telemetry

import com.rennonix.android.LoomApplication
import com.rennonix.app.ui.AppDriver
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J29: the Application sets Sentry up (its empty DSN sends nowhere, so the SDK stays off) and closes the app-start span
 * of its onCreate; the user reporter follows the signed-in user into Sentry's scope and clears it on sign-out. To see
 * the scope, the test starts Sentry with the app's own configuration and a DSN on the stand-in (which keeps nothing).
 * The sign-out runs in the settings' view model after two server calls, so the scope is read with a bounded wait.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class SentryTelemetryTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  private fun scopeUserId(): String? {
    var id: String? = null
    Sentry.configureScope { id = it.user?.id }
    return id
  }

  @Test
  fun theSignedInUserIsReportedUntilSignOut() {
    assertFalse("no DSN: Sentry sends nowhere", Sentry.isEnabled())
    val onCreate = AppStartMetrics.getInstance().applicationOnCreateTimeSpan
    assertTrue(onCreate.hasStopped())
    assertEquals(LoomApplication::class.java.name + ".onCreate", onCreate.description)

    val server = driver.backend.baseUrl
    SentryAndroid.init(driver.app, AndroidLogger()) {
      androidx.activity.b_2(6).configure(it)
      it.dsn = "http://key@${server.host}:${server.port}/1"
    }
    assertTrue(Sentry.isEnabled())
    val userId = driver.signedInUser()
    assertEquals(userId, scopeUserId())

    driver.launch()
    assertTrue(driver.waitUntil(20) { driver.hasTag("SETTINGS_BUTTON") })
    driver.clickTagged("SETTINGS_BUTTON")
    assertTrue(driver.texts().toString(), driver.waitForText("ada@example.com"))
    driver.click("Sign out")
    driver.clickLast("Sign out")
    assertTrue("user cleared: " + scopeUserId(), driver.waitUntil(20) { scopeUserId() == null })
  }
}
