package com.rennonix.videodetails

import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J11: reaction markers on the timeline, removing one's own reaction, and the views the player registers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class ReactionsAndViewsJobTest {
  private val driver = AppDriver()
  private val backend get() = driver.backend

  @After
  fun stop() {
    driver.scenario.close()
    driver.backend.shutdown()
  }

  @Test
  fun theTimelineShowsReactionsOnesOwnComesOffAndPlayingCountsAView() {
    val me = driver.signedInUser()
    val bob = backend.addUser("bob@example.com", "Bob", "Builder")
    val video = backend.addVideo(bob, "Quarterly review", null, 20.0)
    backend.addVideo(bob, "Other video", "")
    backend.state.videos.getValue(video).views = 7
    // Reaction times are in milliseconds of the video; an alias the emoji map lacks shows a fallback sign.
    backend.addReaction(video, bob, "tada", 2000)
    backend.addReaction(video, bob, "no_such_emoji", 4000)
    val mine = backend.addReaction(video, me, "+1", 6000)
    backend.addComment(video, bob, "Nearly done", 18)
    // The player follows the process lifecycle, which the manifest's startup provider starts.
    org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
    driver.openLink("https://www.videohost.example/share/$video?t=0")
    assertTrue(driver.texts().toString(), driver.waitForText("Quarterly review", 20))

    // Markers on the player's time bar, in time order, once the player knows the duration.
    val timeline = driver.activity.findViewById<android.view.View>(com.rennonix.android.R.id.timeBarActivity)!!
    val markers = listOf("\uD83C\uDF89", "\u0aba", "\uD83D\uDC4D")
    assertTrue(driver.textsUnder(timeline).toString(), driver.waitUntil(30) { driver.textsUnder(timeline) == markers })
    // Only one's own reaction offers Delete; a swipe on it in the activity feed removes it from the server and the timeline.
    assertEquals(1, driver.texts().count { it == "Delete" })
    driver.scrollDown(400f)
    driver.swipeLeft("Ada Lovelace")
    assertTrue(driver.waitUntil { backend.state.reactions.none { it.id == mine } })
    assertEquals(listOf(bob, bob), backend.state.reactions.map { it.userId })
    assertTrue(driver.textsUnder(timeline).toString(), driver.waitUntil { driver.textsUnder(timeline) == markers.take(2) })

    // Tapping the comment's time plays from 0:18 to the end: the view and the played segment reach the server.
    val v = backend.state.videos.getValue(video)
    assertEquals(7 to emptyList<Any>(), v.views to v.playSegments.toList())
    driver.click("0:18")
    assertTrue(driver.waitUntil(30) { v.views == 8 && v.playSegments.isNotEmpty() })
    assertEquals(listOf(Triple(18, 20, 1.0)), v.playSegments.toList())
  }
}
