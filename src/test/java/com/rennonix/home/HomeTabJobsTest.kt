package com.rennonix.home

import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** J09a: the home tab shows recent videos and watch later from the backend, opens the watch-later list and swipes a video off it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class HomeTabJobTest {
  private val driver = AppDriver()
  private val backend get() = driver.backend

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun homeShowsRecentVideosAndWatchLater() {
    val me = driver.signedInUser()
    val other = backend.addUser("bo@example.com", "Bo", "Smith")
    backend.addVideo(me, "Quarterly review")
    val plan = backend.addVideo(other, "Roadmap plan")
    val demo = backend.addVideo(other, "Demo day")
    backend.addToWatchLater(me, plan)
    backend.addToWatchLater(me, demo)
    driver.launch()
    // Recent videos and the watch-later section with its count, from the backend.
    assertTrue("home: " + driver.texts(), driver.waitUntil(30) { driver.texts().let { "Quarterly review" in it && "Demo day" in it && "2" in it } })
    driver.click("Watch later")
    assertTrue(driver.waitUntil(20) { driver.texts().let { "Back" in it && "Roadmap plan" in it } })
    // Removal: the card swiped away, as the user does; the loading pulse on screen needs frames paced by the clock.
    ShadowChoreographer.setPaused(true)
    driver.swipeLeft("Roadmap plan")
    assertTrue(driver.waitUntil(15) { !backend.state.users.getValue(me).watchLater.containsKey(plan) })
    assertTrue("list: " + driver.texts(), driver.waitUntil(15) { driver.texts().let { "Roadmap plan" !in it && "Demo day" in it } })
  }
}

/** J09c: the history list opens a video's details as watch history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class WatchHistoryJobTest {
  private val driver = AppDriver()
  private val backend get() = driver.backend

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aVideoOpenedFromTheHistoryListIsTaggedAsWatchHistory() {
    val me = driver.signedInUser()
    val seen = backend.addVideo(backend.addUser("bo@example.com", "Bo", "Smith"), "Roadmap plan")
    backend.state.users.getValue(me).history.add(seen to java.time.Instant.now())
    driver.launch()
    assertTrue("home: " + driver.texts(), driver.waitUntil(30) { driver.texts().let { "History" in it && "Roadmap plan" in it } })
    driver.click("History")
    assertTrue(driver.waitUntil(20) { driver.texts().let { "Back" in it && "Roadmap plan" in it } })
    driver.click("Roadmap plan")
    assertTrue(driver.waitUntil(20) { driver.currentRoute()?.startsWith("video-details") == true })
    // The source goes with the details' analytics (navigation_source).
    assertEquals("WATCH_HISTORY", driver.currentArgument("sourceArgName"))
  }
}

/** J09b: the watch-later link opens the home tab on the watch-later list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class WatchLaterLinkJobTest {
  private val driver = AppDriver()
  private val backend get() = driver.backend

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theWatchLaterLinkOpensTheWatchLaterList() {
    val me = driver.signedInUser()
    val other = backend.addUser("bo@example.com", "Bo", "Smith")
    backend.addVideo(me, "Quarterly review")
    backend.addToWatchLater(me, backend.addVideo(other, "Roadmap plan"))
    backend.addToWatchLater(me, backend.addVideo(other, "Demo day"))
    driver.openLink("https://www.videohost.example/watch-later")
    val shown = driver.waitUntil(30) { driver.texts().let { "Back" in it && "Demo day" in it && "Roadmap plan" in it } }
    assertTrue("watch later: " + driver.texts(), shown)
  }
}

/** J09a error path: when the home's videos fail to load the tab shows its error page, and Try again asks the server anew. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class HomeErrorPageJobTest {
  private val driver = AppDriver()
  private val backend get() = driver.backend

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aFailedLoadShowsTheErrorPageAndTryAgainReloads() {
    backend.addVideo(driver.signedInUser(), "Quarterly review")
    backend.unavailableOperations += "GetRecentActivityVideos"
    driver.launch()
    assertTrue("home: " + driver.texts(), driver.waitUntil(30) { driver.texts().let { "Unable to load videos" in it && "Try again" in it } })
    backend.unavailableOperations.clear()
    ShadowChoreographer.setPaused(true)
    driver.click("Try again")
    assertTrue("home: " + driver.texts(), driver.waitUntil(30) { "Quarterly review" in driver.texts() })
  }
}
