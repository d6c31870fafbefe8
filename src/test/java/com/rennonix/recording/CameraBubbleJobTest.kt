/*
 * Records the screen with the camera bubble on and checks the bubble service's life. Both services
 * are created up front through ServiceHost, so the test holds their instances. The recording deck
 * is launched, the screen-capture consent is answered with a granted projection, and the test
 * waits until the service records and the bubble's overlay is attached. Stopping must unbind the
 * bubble. The test then calls unbind and destroy by hand and expects the overlay to detach.
 */
package com.rennonix.recording

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.startup.InitializationProvider
import com.rennonix.app.ui.AppDriver
import com.rennonix.recording.data.CameraBubbleService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import stubs.StandInCaptureDevices

/** J19: recording the screen with the camera bubble on starts the bubble service, shows its overlay, and stopping the recording stops it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", instrumentedPackages = ["com.rennonix.recorder"],
  shadows = [StandInCaptureDevices.SurfaceCodec::class, StandInCaptureDevices.Egl::class, StandInTsMuxer::class, PlaybackCaptureAudio::class])
class CameraBubbleJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun recordingWithTheBubbleShowsTheCameraOverlayAndStoppingRemovesIt() {
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Earlier demo")
    StandInCaptureDevices.install()
    // Adds a front camera through StandInCaptureDevices, which install() set up just before.
    StandInCaptureDevices.addFrontCamera(driver.app)
    shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    // Grants the draw-over-other-apps permission that the bubble's overlay window needs.
    ShadowSettings.setCanDrawOverlays(true)
    // The services are created here, before launch, so their state can be read later.
    val host = ServiceHost(driver.app)
    val service = host.create(ScreenRecordingService::class.java, Intent(driver.app, ScreenRecordingService::class.java))
    val bubbleIntent = Intent(driver.app, CameraBubbleService::class.java).setAction("com.rennonix.android.services.action.START_CAMERA_BUBBLE")
    val bubble = host.create(CameraBubbleService::class.java, bubbleIntent)
    // Sets up androidx startup's InitializationProvider under the app's authority, so its
    // initializers run.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.rennonix.android.androidx-startup")
    val activity = driver.launch(Intent("loom.intent.action.ACTION_SHOW_RECORDING_DECK"))
    assertTrue("deck: " + driver.texts(), driver.waitForText("Screen"))
    driver.click("Screen")
    // The bubble switch beside this label must be on before recording starts.
    assertTrue("bubble off", driver.waitUntil { driver.isOnAfter("Record with camera bubble") == true })
    driver.click("Record screen")
    // Recording asks for screen-capture consent through an activity started for a result; the test
    // waits for that request.
    assertTrue("no consent asked: " + driver.texts(), driver.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
    val projection = GrantedProjection()
    // Answers the consent request with RESULT_OK and the granted projection's data, as the system
    // does after the user agrees.
    shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, projection.asResult())
    // Each poll calls host.deliver() before checking that both hold: the service is recording, and
    // the bubble's overlay is attached to a window.
    val shown = driver.waitUntil(15) { host.deliver(); service.isRecording && bubble.overlayView?.isAttachedToWindow == true }
    assertTrue("recording: ${service.isRecording}, bubble: ${bubble.overlayView}", shown)
    // The recording service must have bound the bubble through its cameraServiceConnection.
    assertTrue(shadowOf(driver.app).boundServiceConnections.contains(service.cameraServiceConnection))
    // The bubble must have entered the foreground with notification id 6660.
    assertTrue(shadowOf(bubble).lastForegroundNotificationId == 6660)
    // The condition is always false, so this waits the full 2 and gives the recording some length
    // before it stops.
    driver.waitUntil(2) { false }
    driver.click("Stop recording")
    // the system unbinds the bubble service once the recording service lets it go
    val unbound = driver.waitUntil(15) { host.deliver(); service.cameraServiceConnection in shadowOf(driver.app).unboundServiceConnections }
    // Finding the recording service's connection among the unbound connections means it released
    // the bubble.
    assertTrue("bubble still bound", unbound)
    // These calls are made by hand, in the system's order: unbind, then destroy.
    bubble.onUnbind(bubbleIntent)
    assertTrue(shadowOf(bubble).isStoppedBySelf)
    bubble.onDestroy()
    // The check is for false, not null: the overlay view stays referenced but is detached from its
    // window.
    assertTrue("overlay still shown", driver.waitUntil { bubble.overlayView?.isAttachedToWindow == false })
  }
}
