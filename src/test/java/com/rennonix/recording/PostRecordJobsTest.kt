/*
 * Tests the screen shown after a camera recording stops. It drives the app through AppDriver with
 * faked capture devices. It then checks three things against the backend state the driver exposes:
 * the AI details appear, the title and summary edits are stored on the recording's video, and Copy
 * link, Email and Message all carry the same link.
 */
package com.rennonix.recording

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StandInCaptureDevices

/** J14: the post-record screen after a camera recording: title and summary edits, sharing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", instrumentedPackages = ["com.rennonix.recorder"],
  shadows = [StandInCaptureDevices.SurfaceCodec::class, StandInCaptureDevices.Egl::class, StandInTsMuxer::class])
class PostRecordScreenTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun titleAndSummaryEditsReachTheBackendAndTheLinkIsShared() {
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Earlier demo")
    StandInCaptureDevices.install()
    shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    // Opens the recording deck directly by its intent action, without going through the main tabs.
    driver.launch(Intent("loom.intent.action.ACTION_SHOW_RECORDING_DECK"))
    assertTrue("deck: " + driver.texts(), driver.waitForText("Audio"))
    driver.click("Start recording")
    assertTrue("recording: " + driver.texts(), driver.waitForText("Stop recording", 10))
    // The condition is never true, so this only waits out the whole limit and lets the recording
    // run for a while before it is stopped.
    driver.waitUntil(2) { false }
    driver.click("Stop recording")
    assertTrue("post-record: " + driver.texts(), driver.waitForText("Share video", 10))
    // Excludes the video added earlier. single throws unless exactly one other video of this user
    // exists, so a second upload target would fail here.
    val video = driver.backend.state.videos.values.single { it.ownerId == me && it.name != "Earlier demo" }
    // the AI title and summary come once the first segment is uploaded
    assertTrue("details: " + driver.texts(), driver.waitUntil(20) { driver.texts().any { it.startsWith("A video of") } })
    // Reads the text that follows the "Title" label in screen order. For example, texts [...,
    // "Title", "Demo clip", ...] give "Demo clip".
    val title = driver.texts().let { it[it.indexOf("Title") + 1] }
    // an empty title is no title: nothing is saved for it
    driver.click(title)
    driver.type("")
    driver.pressImeAction()
    // Typing "" and confirming must leave the earlier title on screen.
    assertTrue("title kept: " + driver.texts(), driver.waitForText(title))
    driver.click(title)
    driver.type("Launch walkthrough")
    driver.pressImeAction()
    driver.click(driver.texts().first { it.startsWith("A video of") })
    assertTrue(driver.waitForText("Edit summary"))
    driver.type("Steps for the launch")
    driver.clickAfter("Edit summary")
    assertTrue("edited: " + driver.texts(), driver.waitForText("Steps for the launch"))
    // the edits reach the backend as the recording's name and description once its upload completes
    val saved = driver.waitUntil(20) { video.name == "Launch walkthrough" && video.description == "Steps for the launch" }
    assertTrue("backend: ${video.name} / ${video.description}", saved)
    // sharing: the link to the clipboard, to an e-mail and to a text message
    driver.click("Copy link")
    // The !! fails the test if Copy link put nothing on the clipboard.
    val clip = (driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
    assertTrue(clip, video.id in clip)
    driver.click("Email")
    // Each share is read right after its own click, so every started activity is matched to the
    // button that sent it.
    val mail = shadowOf(driver.app).nextStartedActivity
    assertEquals("mailto", mail.data?.scheme)
    assertEquals(clip, mail.getStringExtra(Intent.EXTRA_TEXT))
    driver.click("Message")
    val sms = shadowOf(driver.app).nextStartedActivity
    assertEquals("smsto", sms.data?.scheme)
    assertEquals(clip, sms.getStringExtra("sms_body"))
  }
}
