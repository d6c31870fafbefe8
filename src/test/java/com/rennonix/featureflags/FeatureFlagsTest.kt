/*
 * Checks that feature flags come from the backend and are shown on the developer settings page.
 * The backend's flags are set before sign-in and launch, and the page is reached through the
 * settings button. The test reads each flag's value from the text shown right after its name. It
 * then changes one flag on the backend and waits for the page to show the new value after a
 * refresh.
 */
package com.rennonix.featureflags

import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Feature flags come from the backend: the dev-tools flag opens the settings' developer page, which lists the flags. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class FeatureFlagsTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun flagsFromTheBackendShowAndAChangedFlagShowsAfterARefresh() {
    driver.backend.addWorkspace("Team")
    driver.backend.setFeatureFlag(FeatureFlagKey.ENABLE_DEV_TOOLS.flagName, true)
    driver.backend.setFeatureFlag(FeatureFlagKey.TDP_OS_UPLOAD_GATE.flagName, false)
    driver.signedInUser()
    driver.launch()
    // The settings button is found by its tag; the test polls until it appears.
    assertTrue(driver.waitUntil { driver.hasTag("SETTINGS_BUTTON") })
    driver.clickTagged("SETTINGS_BUTTON")
    assertTrue(driver.texts().toString(), driver.waitForText("Developer settings"))
    driver.click("Developer settings")
    assertTrue(driver.texts().toString(), driver.waitForText(FeatureFlagKey.TDP_OS_UPLOAD_GATE.flagName))
    // This relies on the page drawing each value as the text directly after the flag's name.
    fun shown(key: FeatureFlagKey) = driver.texts().let { t -> t.getOrNull(t.indexOf(key.flagName) + 1) }
    assertTrue(shown(FeatureFlagKey.ENABLE_DEV_TOOLS) == "true" && shown(FeatureFlagKey.TDP_OS_UPLOAD_GATE) == "false")

    // Only the backend changes here; the page still shows the old value until the refresh.
    driver.backend.setFeatureFlag(FeatureFlagKey.TDP_OS_UPLOAD_GATE.flagName, true)
    // Clicks the control that follows the Feature Flags text, which the test uses to trigger the
    // refresh.
    driver.clickAfter("Feature Flags")
    assertTrue(driver.texts().toString(), driver.waitUntil { shown(FeatureFlagKey.TDP_OS_UPLOAD_GATE) == "true" })
  }
}
