package com.rennonix.recording

import android.Manifest
import android.content.Intent
import com.rennonix.android.R
import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.StandInCaptureDevices

/** J13: an audio-only recording from the deck, stopped and uploaded to the recording's video. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", instrumentedPackages = ["com.rennonix.recorder"],
  shadows = [StandInCaptureDevices.SurfaceCodec::class, StandInCaptureDevices.Egl::class, StandInTsMuxer::class])
class AudioRecordingJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun audioOnlyRecordingIsStoppedAndUploaded() {
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Earlier demo")
    StandInCaptureDevices.install()
    shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    driver.launch(Intent("loom.intent.action.ACTION_SHOW_RECORDING_DECK"))
    assertTrue("deck: " + driver.texts(), driver.waitForText("Continue"))
    driver.click("Continue") // the first-use tips
    assertTrue("deck: " + driver.texts(), driver.waitUntil { "Continue" !in driver.texts() })
    driver.click("Audio")
    assertTrue("audio mode: " + driver.texts(), driver.waitForText(driver.app.getString(R.string.tap_to_start_recording)))
    // Frames come with the clock, as on a device: the recording's endless wave would otherwise keep the looper busy.
    ShadowChoreographer.setPaused(true)
    driver.click("Start recording")
    assertTrue("recording: " + driver.texts(), driver.waitForText("Pause recording", 8))
    driver.waitUntil(2) { false }
    driver.click("Stop recording")
    assertTrue("post-record: " + driver.texts(), driver.waitForText("Share video", 10))
    // the recording's video is made as an audio recording, its playlist and segments reach it and it is completed
    val video = driver.backend.state.videos.values.single { it.ownerId == me && it.name != "Earlier demo" }
    assertTrue(video.name, video.name.startsWith(driver.app.getString(R.string.default_audio_recording_title) + " "))
    val uploaded = { driver.backend.state.objects.filterKeys { "/${video.id}/" in it } }
    assertTrue("uploads: " + driver.backend.state.objects.keys, driver.waitUntil(20) { uploaded().keys.any { it.endsWith(".m3u8") } })
    assertTrue(String(uploaded().entries.single { it.key.endsWith(".m3u8") }.value).startsWith("#EXTM3U"))
    assertTrue("segments: " + uploaded().keys, driver.waitUntil(20) { uploaded().keys.any { it.endsWith(".ts") } })
    assertTrue("completed", driver.waitUntil(20) { video.complete })
  }
}
