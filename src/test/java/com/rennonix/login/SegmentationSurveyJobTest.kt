package com.rennonix.login

import com.rennonix.android.R
import com.rennonix.app.ui.AppDriver
import com.rennonix.login.ui.AuthAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J08: a new account's segmentation survey, then its main tabs (J05's fresh sign-in builds the user's services). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class SegmentationSurveyJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aNewAccountAnswersTheSurveyAndLandsOnItsMainTabs() {
    val ada = driver.backend.addUser("ada@example.com", "Ada", "Lovelace")
    driver.backend.addVideo(ada, "Not Grace's video")
    val callback = driver.webSignIn(AuthAction.SIGNUP, "grace@example.com")
    val grace = driver.backend.state.users.values.single { it.email == "grace@example.com" }
    driver.backend.addVideo(grace.id, "Compiler demo")
    driver.openLink(callback)
    assertTrue(driver.texts().toString(), driver.waitForText(driver.app.getString(R.string.use_case_question), 20))
    driver.save("j08-survey.png")
    // Continue before a use case is chosen sends nothing and stays on the survey.
    driver.click(driver.app.getString(R.string.continue_button))
    driver.idle(500)
    assertNull(grace.persona)
    driver.click(driver.app.getString(R.string.for_education))
    driver.click(driver.app.getString(R.string.continue_button))
    // The persona lands on Grace's account (her session, not the app's), and her main tabs show her videos.
    assertTrue("persona set", driver.waitUntil(20) { grace.persona != null })
    assertEquals("education", (grace.persona as Map<*, *>)["use_case_plan"])
    assertTrue(driver.texts().toString(), driver.waitForText("Compiler demo", 20))
    assertTrue(driver.texts().none { "Not Grace's" in it })
    driver.save("j08-main-tabs.png")
  }
}
