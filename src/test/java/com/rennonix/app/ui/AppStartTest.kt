package com.rennonix.app.ui

import com.rennonix.android.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: the manifest's Application (with the stand-in backend) and MainActivity, as Android launches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStartTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aSignedInUserLandsOnTheMainTabs() {
    driver.signedInUser()
    driver.launch()
    // The main tabs open on the home tab, whose header greets the user by the time of day.
    val greetings = listOf(R.string.good_morning, R.string.good_afternoon, R.string.good_evening).map { driver.app.getString(it) }
    val shown = driver.waitUntil { driver.texts().any { it in greetings } }
    driver.save("start-signed-in.png")
    assertTrue("the home tab of the main tabs shows: " + driver.texts(), shown)
  }
}
