package com.rennonix.recording

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.AudioManager
import android.media.audiopolicy.AudioPolicy
import android.os.Binder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.util.ReflectionHelpers
import android.os.Bundle
import android.widget.FrameLayout
import androidx.startup.InitializationProvider
import com.rennonix.android.R
import com.rennonix.app.ui.AppDriver
import com.rennonix.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Plays the system's part for the app's own services: creates each one, answers binds to it with its binder,
 * hands it the starts the app sends and destroys it when the app stops it.
 */
class ServiceHost(private val app: Application) {
  val services = HashMap<String, Service>()
  private var startId = 0

  fun <T : Service> create(type: Class<T>, bindIntent: Intent): T {
    val service = Robolectric.buildService(type, bindIntent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindIntent, ComponentName(app, type), service.onBind(bindIntent))
    services[type.name] = service
    return service
  }

  /** Delivers the starts and stops sent so far. */
  fun deliver() {
    generateSequence { shadowOf(app).nextStartedService }.forEach { services[it.component!!.className]?.onStartCommand(it, 0, ++startId) }
    generateSequence { shadowOf(app).nextStoppedService }.forEach { services[it.component!!.className]?.onDestroy() }
  }
}

/** The screen-capture consent the system hands back: a projection the app may record the screen through. */
class GrantedProjection : Binder(), IMediaProjection {
  var stopped = false
  init { attachInterface(this, "android.media.projection.IMediaProjection") }
  override fun asBinder() = this
  override fun start(callback: IMediaProjectionCallback?) {}
  override fun stop() { stopped = true }
  override fun canProjectAudio() = true
  override fun canProjectVideo() = true
  override fun canProjectSecureVideo() = false
  override fun applyVirtualDisplayFlags(flags: Int) = flags
  override fun registerCallback(callback: IMediaProjectionCallback?) {}
  override fun unregisterCallback(callback: IMediaProjectionCallback?) {}
  override fun getLaunchCookie(): android.app.ActivityOptions.LaunchCookie? = null
  override fun getTaskId() = -1
  override fun setLaunchCookie(cookie: android.app.ActivityOptions.LaunchCookie?) {}
  override fun setTaskId(id: Int) {}
  override fun isValid() = !stopped
  override fun notifyVirtualDisplayCreated(displayId: Int) {}

  fun asResult(): Intent = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", this@GrantedProjection) })
}

/** The audio policy service: it takes the app's playback-capture policy (screen recordings capture what the device plays). */
@Implements(AudioManager::class)
class PlaybackCaptureAudio : ShadowAudioManager() {
  companion object {
    @JvmStatic @Implementation
    fun registerAudioPolicyStatic(policy: AudioPolicy): Int {
      ReflectionHelpers.callInstanceMethod<Any>(policy, "setRegistration", ReflectionHelpers.ClassParameter.from(String::class.java, "stand-in-capture"))
      return 0
    }
  }
}

/** Signs in, opens the deck, records the screen without the camera bubble (CameraBubbleJobTest records with it) and grants the capture. */
fun startScreenRecording(driver: AppDriver, host: ServiceHost): Triple<String, ScreenRecordingService, GrantedProjection> {
  val me = driver.signedInUser()
  driver.backend.addVideo(me, "Earlier demo")
  StandInCaptureDevices.install()
  shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
  ShadowSettings.setCanDrawOverlays(true)
  val service = host.create(ScreenRecordingService::class.java, Intent(driver.app, ScreenRecordingService::class.java))
  // the manifest's start-up provider, which Android runs as the process starts, starts the process lifecycle
  Robolectric.setupContentProvider(InitializationProvider::class.java, "com.rennonix.android.androidx-startup")
  val activity = driver.launch(Intent("loom.intent.action.ACTION_SHOW_RECORDING_DECK"))
  assertTrue("deck: " + driver.texts(), driver.waitForText("Screen"))
  driver.click("Screen")
  driver.clickAfter("Record with camera bubble")
  assertTrue("bubble still on", driver.waitUntil { driver.isOnAfter("Record with camera bubble") == false })
  driver.click("Record screen")
  // the system asks for consent; the user grants it
  assertTrue("no consent asked: " + driver.texts(), driver.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
  val projection = GrantedProjection()
  shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, projection.asResult())
  val recording = driver.waitUntil(15) { host.deliver(); service.isRecording && driver.texts().any { it == "Stop recording" } }
  assertTrue("recording: ${service.isRecording} " + driver.texts(), recording)
  return Triple(me, service, projection)
}

/** Taps a button of the recording notification, as the user does in the notification shade. */
fun tapNotification(driver: AppDriver, id: Int) {
  shadowOf(driver.app.getSystemService(NotificationManager::class.java)).getNotification(2990).contentView
    .apply(driver.app, FrameLayout(driver.app)).findViewById<android.view.View>(id).performClick()
}

/** J18: a screen recording from the deck runs the recording service, pauses and resumes from its notification and stops from the deck. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", instrumentedPackages = ["com.rennonix.recorder"],
  shadows = [StandInCaptureDevices.SurfaceCodec::class, StandInCaptureDevices.Egl::class, StandInTsMuxer::class, PlaybackCaptureAudio::class])
class ScreenRecordingServiceTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun screenRecordingRunsTheServicePausesFromTheNotificationAndStops() {
    val host = ServiceHost(driver.app)
    val (me, service, projection) = startScreenRecording(driver, host)
    tapNotification(driver, R.id.toggle_pause_resume)
    assertTrue("paused", driver.waitUntil { host.deliver(); !service.recordingActive.value })
    tapNotification(driver, R.id.toggle_pause_resume)
    assertTrue("resumed", driver.waitUntil { host.deliver(); service.recordingActive.value })
    driver.waitUntil(2) { false }
    driver.click("Stop recording")
    val stopped = driver.waitUntil(15) { host.deliver(); shadowOf(service).isStoppedBySelf && !service.isRecording }
    assertTrue("stopped: ${service.isRecording}", stopped)
    assertTrue(projection.stopped)
    // the recording's playlist goes to its video on the stand-in
    val video = driver.backend.state.videos.values.single { it.ownerId == me && it.name != "Earlier demo" }
    val uploaded = { driver.backend.state.objects.keys.filter { "/${video.id}/" in it } }
    assertTrue("uploads: " + driver.backend.state.objects.keys, driver.waitUntil(20) { uploaded().any { it.endsWith(".m3u8") } })
    // the system destroys the stopped service, and its video renderer's GL thread ends
    val renderers = { Thread.getAllStackTraces().keys.count { it.name == "OpenGLRenderer" && it.isAlive } }
    val running = renderers()
    service.onDestroy()
    assertTrue("renderer threads: $running", driver.waitUntil { renderers() < running })
  }
}

/** J18: cancelling from the notification discards the recording and brings the app back on the user's recordings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", instrumentedPackages = ["com.rennonix.recorder"],
  shadows = [StandInCaptureDevices.SurfaceCodec::class, StandInCaptureDevices.Egl::class, StandInTsMuxer::class, PlaybackCaptureAudio::class])
class ScreenRecordingCancelTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun cancellingFromTheNotificationDiscardsTheRecordingAndOpensTheApp() {
    val host = ServiceHost(driver.app)
    val (_, service, projection) = startScreenRecording(driver, host)
    driver.waitUntil(2) { false }
    tapNotification(driver, R.id.cancel_recording)
    val stopped = driver.waitUntil(15) { host.deliver(); shadowOf(service).isStoppedBySelf && !service.isRecording }
    assertTrue("stopped: ${service.isRecording}", stopped)
    assertTrue(projection.stopped)
    val opened = shadowOf(driver.app).nextStartedActivity // the most recent start
    assertEquals(MainActivity::class.java.name, opened.component?.className)
    val app = Robolectric.buildActivity(MainActivity::class.java, opened).create().get()
    assertTrue(app.showMyLooms)
    assertFalse(app.showRecordingError)
    // nothing of the cancelled recording is uploaded
    driver.waitUntil(3) { false }
    assertTrue(driver.backend.state.objects.keys.toString(), driver.backend.state.objects.keys.none { it.endsWith(".m3u8") })
  }
}
