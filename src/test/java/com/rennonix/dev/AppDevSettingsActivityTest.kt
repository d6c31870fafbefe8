/*
 * Checks that the Compose dev settings screen switches the server the app talks to and then
 * restarts the app through ProcessPhoenix. The test first confirms that the app starts pointed at
 * the test backend. It then picks Production, checks that the choice is saved in the "dev"
 * preferences and takes effect in Environments at once, and reads the started activities to find
 * the restart. Finally it picks Local and checks that the GraphQL URL is rebuilt from the
 * backend's base URL.
 */
package com.rennonix.dev

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ActivityScenario
import app.config.Environments
import com.jakewharton.processphoenix.PhoenixActivity
import com.rennonix.app.ui.AppDriver
import com.rennonix.app.ui.MainActivity
import com.rennonix.dev.ui.AppDevSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's dev settings activity switches the server the app talks to, then restarts the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppDevSettingsActivityTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun choosingAServerStoresItAndRestartsTheApp() {
    val standIn = driver.backend.baseUrl
    // Precondition: before any choice is made, the app's base URI is the test backend's.
    assertEquals(standIn, Environments.current.loomBaseUri)
    // As the pre-sign-in debug icon opens it (login/ui/OpenAppDebugSettings).
    ActivityScenario.launch<AppDevSettingsActivity>(Intent(driver.app, AppDevSettingsActivity::class.java)).onActivity { activity ->
      repeat(50) { if ("Restart" !in driver.textsIn(activity)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
      // The check runs after the loop has idled the main looper for up to 50 steps of 100 ms each,
      // that is at most 5 s of looper time.
      assertTrue(driver.textsIn(activity).toString(), "Server configuration" in driver.textsIn(activity))
      driver.clickIn(activity, "Production")
      driver.clickIn(activity, "Restart")
      // Mode 0 opens the private preferences file; the choice is stored as the string
      // "production".
      assertEquals("production", driver.app.getSharedPreferences("dev", 0).getString("server_config_override", null))
      // Environments.current changes at once, before any restart.
      assertEquals(Environments.PRODUCTION.graphqlUrl, Environments.current.graphqlUrl)
      // generateSequence keeps taking started activities until none are left; last() is the newest
      // one and throws if nothing was started.
      val rebirth = generateSequence { shadowOf(driver.app).nextStartedActivity }.last()
      assertEquals(PhoenixActivity::class.java.name, rebirth.component?.className)
      // The restart activity carries its relaunch intents; single() requires exactly one.
      val restart = rebirth.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
      assertEquals(MainActivity::class.java.name, restart.component?.className)

      driver.clickIn(activity, "Local")
      driver.clickIn(activity, "Restart")
      // URL(standIn, "graphql") resolves the relative path against the backend's base URL, so the
      // Local choice rebuilds the endpoint from it.
      assertEquals(java.net.URL(standIn, "graphql"), Environments.current.graphqlUrl)
    }
  }
}
