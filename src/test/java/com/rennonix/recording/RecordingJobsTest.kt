/*
 * Tests recording end to end. The first test records from the deck with a countdown, a pause and a
 * stop, then waits for the playlist and a segment to land under the video's id in the backend's
 * objects. The second test skips the UI: it builds a session through the user's repository and
 * queues title and summary actions. It then writes one segment file and a playlist with their
 * pending upload rows, exactly as the recorder leaves them, before stopAndReport. Finally it
 * checks that the actions reach the video and that their rows are removed.
 */
package com.rennonix.recording

import android.Manifest
import android.content.Intent
import com.rennonix.app.ui.AppDriver
import di.UserComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.recording.actions.SetSummaryPostRecordAction
import app.recording.actions.SetTitlePostRecordAction
import com.rennonix.recording.data.RecordingSegmentStoreImpl
import com.rennonix.recording.data.RecordingSessionRepository.CaptureType
import com.rennonix.recording.data.RecordingSessionRepository.ResolutionOption
import media.storage.HlsFileType
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StandInCaptureDevices

/** J13, J24: recording from the deck, and the post-record actions reaching the backend once the upload completes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", instrumentedPackages = ["com.rennonix.recorder"],
  shadows = [StandInCaptureDevices.SurfaceCodec::class, StandInCaptureDevices.Egl::class, StandInTsMuxer::class])
class RecordingJobsTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  /**
   * Looks up the per-user services of a signed-in user. The cast throws if the entry for that id
   * is not a UserComponent.
   */
  private fun user(id: String) = driver.app.userServicesManager[id] as UserComponent

  /** Signs in, grants the devices and opens the deck as the app's "record" shortcut does. */
  private fun openDeck(): String {
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Earlier demo")
    StandInCaptureDevices.install()
    shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    driver.launch(Intent("loom.intent.action.ACTION_SHOW_RECORDING_DECK"))
    return me
  }

  @Test
  fun cameraRecordingWithCountdownPauseAndStopQueuesTheUpload() {
    val me = openDeck()
    assertTrue("deck: " + driver.texts(), driver.waitForText("Audio"))
    driver.click("Start recording")
    // Waits up to 3 for the first countdown digit. The screenshot is saved before the assertion,
    // so it is written even when the check fails.
    val counted = driver.waitForText("3", 3)
    driver.save("j13-countdown.png")
    assertTrue("countdown: " + driver.texts(), counted)
    assertTrue("recording: " + driver.texts(), driver.waitForText("Pause recording", 8))
    // Never true, so this only lets the recording run for the full limit before pausing.
    driver.waitUntil(2) { false }
    driver.click("Pause recording")
    assertTrue("paused: " + driver.texts(), driver.waitForText("Resume", 3))
    driver.click("Resume")
    driver.waitUntil(2) { false }
    driver.save("j13-recording.png")
    driver.click("Stop recording")
    // Takes the result first, saves the screenshot and only then asserts, so the post-record image
    // exists either way.
    val shown = driver.waitForText("Share video", 10)
    driver.save("j13-post-record.png")
    assertTrue("post-record: " + driver.texts(), shown)
    // the stopped recording's playlist was queued and went to the recording's video on the stand-in
    val video = driver.backend.state.videos.values.single { it.ownerId == me && it.name != "Earlier demo" }
    // A lambda, so each call filters the current objects again. Keys containing "/<video id>/"
    // belong to this recording.
    val uploaded = { driver.backend.state.objects.filterKeys { "/${video.id}/" in it } }
    assertTrue("uploads: " + driver.backend.state.objects.keys, driver.waitUntil(20) { uploaded().keys.any { it.endsWith(".m3u8") } })
    // single throws if more than one playlist was uploaded. The playlist's bytes must start with
    // the header the recorder writes.
    assertTrue(String(uploaded().entries.single { it.key.endsWith(".m3u8") }.value).startsWith("#EXTM3U"))
    assertTrue("segments: " + uploaded().keys, driver.waitUntil(20) { uploaded().keys.any { it.endsWith(".ts") } })
  }

  /** J24: actions queued while a recording uploads reach the backend once its upload completes. */
  @Test
  fun postRecordActionsReachTheBackendWhenTheUploadCompletes() {
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Earlier demo")
    val user = user(me)
    driver.launch()
    val sessions = user.recordingSessionRepository()
    val files = user.sessionStorage.getManifest()
    // The session id is what both the actions and the files are keyed by. A video id is made sure
    // of, and the session is marked in progress, before any action is queued for it.
    val session = runBlocking { sessions.createSession(ResolutionOption._720p, CaptureType.AUDIO).also { sessions.ensureVideoId(it); sessions.markInProgress(it) } }
    val registry = user.actionRegistry()
    runBlocking {
      // save returns true when the action is stored for a known session.
      assertTrue(registry.save(SetTitlePostRecordAction(recordingSessionId = session, title = "Quarterly review")))
      assertTrue(registry.save(SetSummaryPostRecordAction(recordingSessionId = session, summary = "Numbers and plans")))
      // an action for a recording the app does not have is refused and nothing is stored for it
      assertFalse(registry.save(SetTitlePostRecordAction(recordingSessionId = UUID.randomUUID(), title = "Lost")))
    }
    // the recording ends as the recorder leaves it: one segment and the playlist, each queued for upload
    runBlocking {
      val rows = RecordingSegmentStoreImpl(user.database().uploadDao())
      // Segment 0 gets 188 * 4 = 752 bytes, every one 0x47, so the file is not empty when it is
      // uploaded.
      val segment = files.getSegmentFile(session, 0, HlsFileType.SEGMENT_COMBINED).apply { writeBytes(ByteArray(188 * 4) { 0x47 }) }
      rows.addPendingSegment(session, segment.name)
      val playlist = files.getPlaylistFile(session, HlsFileType.PLAYLIST_MASTER)
      // A playlist naming that one 4-second segment and ending with the end-list tag.
      playlist.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\n${segment.name}\n#EXT-X-ENDLIST\n")
      rows.addPendingSegment(session, playlist.name)
      // Called only after both files and their pending rows exist, so the upload that follows
      // finds everything it needs.
      sessions.stopAndReport(session)
    }
    // Both !! fail the test if the session is gone or never got a video id. getValue throws if the
    // backend has no video with that id.
    val videoId = runBlocking { sessions.getSession(session) }!!.videoId
    val video = driver.backend.state.videos.getValue(videoId!!)
    val applied = driver.waitUntil(20) { video.name == "Quarterly review" && video.description == "Numbers and plans" }
    assertTrue("backend video: ${video.name} / ${video.description}", applied)
    // each action's row goes once it has been applied
    assertTrue(driver.waitUntil(5) { runBlocking { user.database().postRecordActionDao().getForSession(session) }.isEmpty() })
  }
}
