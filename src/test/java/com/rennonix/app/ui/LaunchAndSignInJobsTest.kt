package com.rennonix.app.ui

import android.content.Intent
import com.rennonix.android.R
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.login.ui.AuthAction
import com.rennonix.login.ui.navigateToWebAuth
import di.AppComponentProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import stubs.StandInBackend
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rennonix.android.LoomApplication
import com.rennonix.auth.AuthService.AuthResult

/** The launch router, the splash gate, force upgrade and the web sign-in with its callback (J01-J05). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LaunchAndSignInJobsTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()


  /**
   * What the pre-sign-in buttons do (the screen itself cannot show: its "or sign in" link goes through the hidden
   * annotated-text parser): web auth opens the server's page; the browser signs [email] in there and is sent back
   * to the app. Returns the callback link the server redirects to.
   */
  private fun signInOnTheWeb(action: AuthAction, email: String): String {
    val deps = AppComponentProvider.create(driver.app)
    // An activity starts the browser, as the screen's own activity would; the tap's coroutine runs on the main thread.
    val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
    val tap = kotlinx.coroutines.MainScope().launch {
      navigateToWebAuth(deps.featureFlags, deps.serverConfig, deps.appRouter, deps.analytics, activity, action)
    }
    repeat(100) { if (!tap.isCompleted) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) } }
    assertTrue("web auth opened", tap.isCompleted)
    val page = shadowOf(activity).nextStartedActivity.data.toString()
    val response = OkHttpClient.Builder().followRedirects(false).build()
      .newCall(Request.Builder().url("$page&email=$email").build()).execute()
    return response.use { it.header("Location")!! }
  }

  @Test
  fun aWebSignInCallbackMakesTheAppSession() {
    val grace = driver.backend.addUser("grace@example.com", "Grace", "Hopper")
    driver.backend.addUser("alan@example.com", "Alan", "Turing")
    driver.backend.addVideo(grace, "Compiler demo")
    val callback = signInOnTheWeb(AuthAction.LOGIN, "grace@example.com")
    driver.openLink(callback)
    // The callback's session becomes the app's: Grace is the current user and her session cookie is kept for her requests.
    val users = AppComponentProvider.create(driver.app).userManager
    assertTrue("signed in", driver.waitUntil { users.getCurrentUser()?.userId == grace })
    assertTrue(driver.app.getSharedPreferences(grace, 0).all.values.any { it.toString().contains(StandInBackend.SESSION_COOKIE) })
    driver.save("j05-signed-in.png")
  }

  @Test
  fun theCallbackIsAcceptedOnlyOnTheAppSchemeWithAKnownSession() {
    val grace = driver.backend.addUser("grace@example.com", "Grace", "Hopper")
    val auth = LoomApplication.applicationServices.authService()
    fun result(link: String) = runBlocking { auth.loginOrCreateAccountWithRedirectUrl(link) }
    val cookie = java.net.URLEncoder.encode(driver.backend.sessionCookie("no-such-session"), "UTF-8")
    assertEquals(AuthResult.Timeout, result("acme://auth?token=null"))
    assertEquals(AuthResult.InvalidOrMissingToken("not_acme_auth_url"), result("videohost://auth?token=$cookie"))
    assertEquals(AuthResult.InvalidOrMissingToken("token_null"), result("acme://auth?accountCreated=true"))
    assertEquals(AuthResult.InvalidOrMissingToken("pseudo_auth_failure"), result("acme://auth?token=$cookie"))
    val signedIn = result(driver.backend.authCallbackUrl(grace))
    assertEquals(grace, (signedIn as AuthResult.LoggedIn).user.userId)
    assertTrue(driver.app.getSharedPreferences(grace, 0).all.isNotEmpty())
  }
}

/** J01: the launch router (a class of its own: each test class runs in its own JVM, as each app start has its own process). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LaunchRouterJobTest {
  private val driver = AppDriver()
  private fun greetings() = listOf(R.string.good_morning, R.string.good_afternoon, R.string.good_evening).map { driver.app.getString(it) }

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theLibraryExtraOpensTheLibraryTab() {
    val userId = driver.signedInUser()
    driver.backend.addVideo(driver.backend.addUser("alan@example.com", "Alan", "Turing"), "Not in Ada's library")
    driver.backend.addVideo(userId, "Roadmap walkthrough")
    driver.launch(Intent().putExtra("loom.intent.extra.EXTRA_SHOW_MY_LOOMS", true))
    // The library tab (its videos page) shows in place of the home tab.
    val shown = driver.waitForText("Roadmap walkthrough")
    driver.save("j01-library.png")
    assertTrue("the library tab shows: " + driver.texts(), shown && "Folders" in driver.texts() && driver.texts().none { it in greetings() })
  }
}

/** J02-J03: the splash gate and force upgrade (a class of its own: each test class runs in its own JVM, as each app start has its own process). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class ForceUpgradeJobTest {
  private val driver = AppDriver()
  private fun greetings() = listOf(R.string.good_morning, R.string.good_afternoon, R.string.good_evening).map { driver.app.getString(it) }

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theForceUpgradeFlagTakesEffectFromTheNextLaunchAndItsButtonOpensTheStore() {
    val userId = driver.signedInUser()
    driver.backend.addVideo(userId, "Roadmap walkthrough")
    driver.backend.setFeatureFlag(FeatureFlagKey.SHOW_FORCE_UPGRADE.flagName, true)
    // The gate reads the flags the app keeps: on this launch none are kept yet, so a verified user goes on to the main tabs.
    driver.launch()
    assertTrue(driver.texts().toString(), driver.waitUntil { driver.texts().any { it in greetings() } })
    driver.scenario.close()
    driver.launch()
    assertTrue(driver.texts().toString(), driver.waitForText(driver.app.getString(R.string.force_upgrade_message)))
    driver.save("j02-force-upgrade.png")
    driver.click(driver.app.getString(R.string.force_upgrade_button))
    val store = shadowOf(driver.app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, store.action)
    assertEquals("https://play.google.com/store/apps/details?id=com.rennonix.android", store.dataString)
    driver.activity.onBackPressedDispatcher.onBackPressed()
    assertTrue("back leaves the app", driver.activity.isFinishing)
  }
}
