/*
 * Checks that the location lookup reaches the backend once and reuses its answer. It sets a
 * country on the backend, opens the developer settings page and reads the provider's answer. It
 * then clears the country, reopens the page and counts the lookups.
 */
package com.rennonix.location

import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The location lookup asks the app's server once and keeps the answer; the developer page shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LocationTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theCountryFromTheServerShowsOnTheDeveloperPageAndIsCached() {
    // The test turns this flag on so that settings offer the Developer settings entry it clicks.
    driver.backend.setFeatureFlag("loom_android_enable_dev_tools", true)
    driver.backend.state.country = "PT" to "Portugal"
    driver.signedInUser()
    driver.launch()
    assertTrue(driver.waitUntil { driver.hasTag("SETTINGS_BUTTON") })
    driver.clickTagged("SETTINGS_BUTTON")
    assertTrue(driver.waitForText("Developer settings"))
    driver.click("Developer settings")
    assertTrue(driver.waitForText("Country Code"))
    val provider = driver.app.tracker.locationProvider.get()
    // The lookup finishes in the background, so the test polls for the answer before comparing it.
    assertTrue(driver.waitUntil { provider.getLocationInfo() != null })
    assertEquals(LocationInfo("PT", "Portugal"), provider.getLocationInfo())

    driver.backend.state.country = null // the server no longer knows the country: the cached answer stays
    driver.activity.onBackPressedDispatcher.onBackPressed()
    // The test waits for exactly one "Developer settings" text plus Help, which shows the settings
    // page is back and the developer page has closed.
    assertTrue(driver.waitUntil { driver.texts().count { it == "Developer settings" } == 1 && "Help" in driver.texts() })
    driver.click("Developer settings")
    assertTrue(driver.texts().toString(), driver.waitForText("Portugal"))
    // One lookup across two visits: the second visit showed Portugal after the backend's country
    // was cleared, so that answer came from the cache.
    assertEquals(1, driver.backend.state.locationLookups)
  }
}
