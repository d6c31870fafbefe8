/*
 * Tests for two view-based dev screens, each built directly with Robolectric.buildActivity rather
 * than started from the app. The first test checks that every control writes to the private "dev"
 * preferences as soon as it is clicked. The staging token is the exception: it is saved only by
 * the save button, which also restarts the app through ProcessPhoenix. The second test idles the
 * looper until the Compose playground has drawn, then checks that Close finishes its activity.
 */
package com.rennonix.dev

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import com.jakewharton.processphoenix.PhoenixActivity
import com.rennonix.android.R
import com.rennonix.app.ui.AppDriver
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older view-based dev settings: the server choice and the support-launcher switch land in the dev preferences. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class DevSettingsActivityTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun switchingServerAndLauncherStoresThemAndSavingTheTokenRestartsTheApp() {
    // setup() drives the activity through create, start and resume, so its views exist and
    // listeners are attached.
    val activity = Robolectric.buildActivity(DevSettingsActivity::class.java).setup().get()
    val dev = driver.app.getSharedPreferences("dev", 0)
    // The app's start points it at the stand-in: "local" shows checked.
    assertTrue(activity.findViewById<RadioButton>(R.id.local).isChecked)
    // The token field starts empty because no staging token has been saved yet.
    assertEquals("", activity.findViewById<EditText>(R.id.stagingToken).text.toString())

    // The click writes the override at once and enables the token field.
    activity.findViewById<RadioButton>(R.id.staging).performClick()
    assertEquals("staging", dev.getString("server_config_override", null))
    assertTrue(activity.findViewById<EditText>(R.id.stagingToken).isEnabled)
    activity.findViewById<SwitchCompat>(R.id.show_intercom_launcher_button).performClick()
    // getBoolean defaults to false, so true here proves the switch wrote the key.
    assertEquals(true, dev.getBoolean("show_intercom_launcher", false))

    // Setting the text alone stores nothing; the token is written only by the save button on the
    // next line.
    activity.findViewById<EditText>(R.id.stagingToken).setText("token-42")
    activity.findViewById<Button>(R.id.save_configuration_button).performClick()
    assertEquals("token-42", dev.getString("staging_exception_header_token", null))
    // This takes the newest started activity, which must be the restart activity.
    val rebirth = generateSequence { shadowOf(driver.app).nextStartedActivity }.last()
    assertEquals(PhoenixActivity::class.java.name, rebirth.component?.className)
  }
}

/** The Compose playground: its fragment shows the theme's texts, and Close finishes the activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class ComposeInAppPlaygroundActivityTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun showsThePlaygroundAndClosesIt() {
    val activity = Robolectric.buildActivity(ComposeInAppPlaygroundActivity::class.java).setup().get()
    // Idles at most 50 × 100 ms until the Close text has been drawn.
    repeat(50) { if ("Close" !in driver.textsIn(activity)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    assertTrue(driver.textsIn(activity).toString(), "Compose playground" in driver.textsIn(activity))
    driver.clickIn(activity, "Close")
    // isFinishing turns true once the activity's finish has been called.
    assertTrue(activity.isFinishing)
  }
}
