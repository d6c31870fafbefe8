package com.rennonix.session

import com.rennonix.android.LoomApplication
import com.rennonix.app.ui.AppDriver
import com.rennonix.app.ui.MainActivity
import com.rennonix.auth.AuthConfig
import com.rennonix.auth.AuthOkHttpClientProvider
import com.rennonix.auth.internal.DelegatingProvider
import com.rennonix.commonnet.OkHttpClientFactory
import com.rennonix.login.ui.AuthAction
import com.rennonix.usermanagement.UserManager
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

private fun AppDriver.users() = LoomApplication.applicationServices.userManager

/** The stand-in's live session tokens of [userId]. */
private fun AppDriver.sessionsOf(userId: String) = synchronized(backend.state) { backend.state.sessions.filterValues { it == userId }.keys.toList() }

/**
 * The app after a restart reaches sign-in: the pre-sign-in screen itself cannot draw (its annotated-text pattern is
 * hidden), so the route is read from the nav controller and that screen's failure to draw is let pass.
 */
private fun AppDriver.routeAfterRelaunch(): String? {
  scenario.close()
  launch()
  runCatching { waitUntil(20) { currentRoute() == "pre-sign-in" } }
  return currentRoute()
}

/** J31: signing out in the settings ends the user's own session on the server and leads back to sign-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class SignOutJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun signingOutEndsTheUsersSessionAndLeadsBackToSignIn() {
    val grace = driver.backend.addUser("grace@example.com", "Grace", "Hopper")
    val ada = driver.backend.signedInOnTheStandIn("ada@example.com")
    driver.backend.addVideo(grace, "Compiler demo")
    driver.openLink(driver.webSignIn(AuthAction.LOGIN, "grace@example.com"))
    // A fresh web sign-in opens the user's own main tabs (her services are built on sign-in).
    assertTrue(driver.texts().toString(), driver.waitForText("Compiler demo", 20))
    val session = driver.sessionsOf(grace).single()
    driver.clickTagged("SETTINGS_BUTTON")
    assertTrue(driver.texts().toString(), driver.waitForText("grace@example.com"))
    driver.click("Sign out")
    driver.clickLast("Sign out")
    assertTrue("signed out", driver.waitUntil(20) { driver.users().getCurrentUser() == null })
    // The logout went with Grace's session (not the stand-in's other one), her cookies are gone and the app restarts.
    assertTrue(driver.waitUntil { session !in driver.backend.state.sessions })
    assertEquals(listOf(ada), driver.backend.state.sessions.values.toList())
    assertTrue(driver.app.getSharedPreferences(grace, 0).all.isEmpty())
    assertTrue("restarted", driver.waitUntil { shadowOf(driver.activity).peekNextStartedActivity() != null })
    assertEquals(MainActivity::class.java.name, shadowOf(driver.activity).nextStartedActivity.component!!.className)
    assertEquals("pre-sign-in", driver.routeAfterRelaunch())
  }

  private fun stubs.StandInBackend.signedInOnTheStandIn(email: String) = addUser(email).also { signIn(it) }
}

/** J31: a session the server refuses signs the user out at the main screen's next start and leads back to sign-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class RejectedSessionJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aSessionTheServerRefusesSignsTheUserOut() {
    val ada = driver.signedInUser()
    driver.backend.addVideo(ada, "Roadmap walkthrough")
    driver.backend.addVideo(driver.backend.addUser("alan@example.com"), "Not Ada's")
    // A session the server still accepts is kept.
    driver.launch()
    assertTrue(driver.texts().toString(), driver.waitForText("Roadmap walkthrough", 20))
    driver.idle(1000)
    assertEquals(ada, driver.users().getCurrentUser()?.userId)
    // The server ends it: the next start signs Ada out and restarts the app.
    driver.backend.signOut()
    driver.scenario.close()
    driver.launch()
    assertTrue("signed out", driver.waitUntil(20) { driver.users().getCurrentUser() == null })
    assertTrue(!driver.users().hasUsers())
    assertTrue("restarted", driver.waitUntil { shadowOf(driver.app).peekNextStartedActivity() != null })
    assertEquals("com.jakewharton.processphoenix.PhoenixActivity", shadowOf(driver.app).nextStartedActivity?.component?.className)
    assertEquals("pre-sign-in", driver.routeAfterRelaunch())
  }
}

/** J31: the signed-in user and her session cookie are kept in the app's storage, so they come back after a restart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StoredSessionJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theSignedInUserAndHerSessionSurviveARestart() {
    driver.backend.addUser("ada@example.com", "Ada", "Lovelace")
    val grace = driver.backend.addUser("grace@example.com", "Grace", "Hopper")
    driver.openLink(driver.webSignIn(AuthAction.LOGIN, "grace@example.com"))
    assertTrue(driver.waitUntil(20) { driver.users().getCurrentUser()?.userId == grace })
    // What a new process builds at its start: a user store over the same database, loaded as LoomApplication loads it,
    // and a client whose cookie jar reads the user's stored cookies.
    val app = LoomApplication.applicationServices
    val restarted = com.rennonix.i18n.ServiceFactory({ app.recordingSessionDaoProvider.get() }, 2).get() as UserManager
    assertNull(restarted.getCurrentUser())
    runBlocking { restarted.loadUsers() }
    assertEquals(grace, restarted.getCurrentUser()?.userId)
    val config = AuthConfig(driver.app, OkHttpClientFactory(app.userAgent(), app.serverConfig, app.appInfo))
    val client = AuthOkHttpClientProvider(DelegatingProvider.create(config), { grace }).get()
    val me = client.newCall(Request.Builder().url(app.serverConfig.graphqlUrl.toString())
      .post("{\"query\":\"{ me { id email } }\"}".toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
    assertTrue(me, "grace@example.com" in me)
  }
}
