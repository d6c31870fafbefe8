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
    backend.addReaction(video, bob, "tada", 2)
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
