package com.rennonix.videodetails

import com.rennonix.app.ui.AppDriver
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J11: the video details screen (details, feeds, watch later, edits, reactions, picture-in-picture). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class VideoDetailsJobsTest {
  private val driver = AppDriver()
  private val backend get() = driver.backend

  @After
  fun stop() {
    driver.scenario.close() // releases the player and its connections to the stand-in
    driver.backend.shutdown()
  }

  @Test
  fun aShareLinkOpensTheVideoWithItsFeedsWatchLaterAndPictureInPicture() {
    val me = driver.signedInUser()
    val bob = backend.addUser("bob@example.com", "Bob", "Builder")
    val video = backend.addVideo(bob, "Quarterly review", "Numbers for the quarter", 20.0,
      transcript = listOf(0.0 to "Hello team", 5.0 to "the numbers"))
    backend.addVideo(bob, "Other video", "")
    backend.addComment(video, bob, "First!", 3)
    backend.state.videos.getValue(video).views = 7
    driver.openLink("https://www.videohost.example/share/$video?t=0")

    assertTrue(driver.texts().toString(), driver.waitForText("Quarterly review", 20))
    assertTrue(driver.texts().toString(), driver.waitForText("Bob Builder"))
    val shown = driver.texts()
    driver.save("video-details.png")
    assertTrue(shown.toString(), shown.any { "Numbers for the quarter" in it } && shown.any { "7 view" in it } && "First!" in shown)

    driver.click("Save to Watch Later")
    assertTrue(driver.waitUntil { backend.state.users.getValue(me).watchLater.containsKey(video) })
    assertTrue(driver.texts().toString(), driver.waitForText("Remove from Watch later"))
    driver.click("Remove from Watch later")
    assertTrue(driver.waitUntil { !backend.state.users.getValue(me).watchLater.containsKey(video) })
    driver.click("Transcript")
    assertTrue(driver.texts().toString(), driver.waitForText("Hello team"))

    // Picture-in-picture, as the system enters it when the user leaves a playing video: the player and the feed
    // stay, the reaction bar goes, and it comes back on return.
    assertTrue(driver.texts().contains("Reactions"))
    driver.activity.onPictureInPictureModeChanged(true, driver.activity.resources.configuration)
    assertTrue(driver.texts().toString(), driver.waitUntil { "Reactions" !in driver.texts() })
    driver.activity.onPictureInPictureModeChanged(false, driver.activity.resources.configuration)
    assertTrue(driver.texts().toString(), driver.waitUntil { "Reactions" in driver.texts() })
  }

  @Test
  fun theReactionBarSendsAReactionAtTheCurrentTime() {
    val me = driver.signedInUser()
    val bob = backend.addUser("bob@example.com", "Bob", "Builder")
    val video = backend.addVideo(bob, "Quarterly review", null, 20.0)
    backend.addReaction(video, bob, "tada", 2000)
    driver.openLink("https://www.videohost.example/share/$video?t=0")
    assertTrue(driver.texts().toString(), driver.waitForText("Quarterly review", 20))
    assertTrue(driver.texts().toString(), driver.waitForText("\uD83D\uDC4D"))
    driver.click("\uD83D\uDC4D")
    assertTrue(driver.waitUntil { backend.state.reactions.any { it.userId == me } })
    val sent = backend.state.reactions.single { it.userId == me }
    assertEquals("\uD83D\uDC4D" to 0, sent.emoji to sent.time)
    // Sent from the pending reactions of the database, which keeps none once sent.
    val pending = (driver.app.userServicesManager[me] as di.UserComponent).database().pendingReactionDao()
    assertTrue(driver.waitUntil { kotlinx.coroutines.runBlocking { pending.getAll().first() }.isEmpty() })
  }

  @Test
  fun theOwnerEditsTitleAndDescription() {
    val me = driver.signedInUser()
    val video = backend.addVideo(me, "Draft title", "Old words", 12.0)
    backend.addVideo(me, "Another", null)
    driver.openLink("https://www.videohost.example/share/$video?t=0")
    assertTrue(driver.texts().toString(), driver.waitForText("Draft title", 20))

    driver.click("Draft title")
    driver.type("")
    driver.pressImeAction()
    assertTrue(driver.texts().toString(), driver.waitForText("Please enter a title"))
    driver.type("Final title")
    driver.pressImeAction()
    assertTrue(driver.waitUntil { backend.state.videos.getValue(video).name == "Final title" })
    assertTrue(driver.texts().toString(), driver.waitForText("Final title"))

    driver.click("Old words")
    driver.type("New words")
    driver.pressImeAction()
    assertTrue(driver.waitUntil { backend.state.videos.getValue(video).description == "New words" })
    assertTrue(driver.texts().toString(), driver.waitForText("New words"))
  }
}

/** J11 playback: the app's player loads the stand-in's stream for the shared video and reports its state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class VideoPlaybackJobTest {
  private val driver = AppDriver()

  @After
  fun stop() {
    driver.scenario.close()
    driver.backend.shutdown()
  }

  @Test
  fun aSharedVideoLoadsTheStandInsStreamIntoThePlayer() {
    driver.signedInUser()
    val bob = driver.backend.addUser("bob@example.com", "Bob", "Builder")
    val video = driver.backend.addVideo(bob, "Quarterly review", "Numbers", 20.0) // no transcript: played without captions
    driver.backend.addVideo(bob, "Other video", "")
    // Android creates the manifest's providers at process start (the startup provider starts the process
    // lifecycle the player follows); Robolectric creates none by itself.
    org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
    // No start time in the link and none saved: playback starts at the beginning.
    driver.openLink("https://www.videohost.example/share/$video")
    assertTrue(driver.texts().toString(), driver.waitForText("Quarterly review", 20))

    fun playerView(v: android.view.View): com.rennonix.player.LoomPlayerView? = v as? com.rennonix.player.LoomPlayerView
      ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }
    val view = playerView(driver.activity.window.decorView)!!
    // The player view gets the app's ExoPlayer once it is prepared with the stand-in's HLS playlist; the
    // stand-in's segments carry one small H.264 key frame each (no decoder runs here, the player still gets ready).
    assertTrue(driver.waitUntil(30) { view.player?.playbackState == androidx.media3.common.Player.STATE_READY })
    val cdn = driver.backend.state.cdnRequests
    assertTrue(cdn.toString(), cdn.indexOf("/cdn/videos/$video/playlist.m3u8") in 0 until cdn.indexOf("/cdn/videos/$video/segment0.ts"))
    assertEquals(null, view.player!!.playerError)
    assertEquals(20_000L, view.player!!.duration)
    assertTrue("at ${view.player!!.currentPosition}", view.player!!.currentPosition < 3_000L)
    val durationText = view.findViewById<android.widget.TextView>(androidx.media3.ui.R.id.exo_duration)!!
    assertTrue(durationText.text.toString(), driver.waitUntil { durationText.text.toString() == "0:20" })
  }
}
