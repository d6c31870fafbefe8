package com.rennonix.downloading

import android.app.DownloadManager
import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.net.URL

/**
 * J26: a card's Export on Home saves the video through the system's DownloadManager into the shared Downloads; a video
 * without a download link is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class ExportVideoTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun exportingAVideoSavesItToDownloads() {
    val me = driver.signedInUser()
    val video = driver.backend.addVideo(me, "Sprint review")
    val gone = driver.backend.addVideo(me, "Kickoff call")
    driver.launch()
    // Frames come with the clock, as on a device: an endless animation on screen (a loading pulse) otherwise keeps
    // Robolectric's looper drawing frame after frame at the same moment, and the test never gets control back.
    ShadowChoreographer.setPaused(true)
    assertTrue(driver.texts().toString(), driver.waitForText("Sprint review", 30))
    driver.clickAfter("Sprint review")
    assertTrue(driver.texts().toString(), driver.waitForText("Export"))
    driver.click("Export")

    assertTrue(driver.waitUntil(20) { driver.queuedDownloads().isNotEmpty() })
    val request = shadowOf(driver.queuedDownloads().values.single())
    val link = URL(driver.backend.cdnBaseUrl, "videos/$video/transcoded.mp4")
    assertEquals(link.toString(), request.uri.toString())
    assertEquals("Sprint review", request.title)
    assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
    assertTrue(driver.texts().toString(), driver.waitForText("Downloading video"))
    driver.finishDownloads()
    val saved = File(request.destination.path!!)
    assertArrayEquals(link.readBytes(), saved.readBytes())

    // A listed video the backend no longer has gives no download link: the export says so and queues nothing.
    synchronized(driver.backend.state) { driver.backend.state.videos.remove(gone) }
    driver.clickAfter("Kickoff call")
    assertTrue(driver.texts().toString(), driver.waitForText("Export"))
    driver.click("Export")
    assertTrue(driver.texts().toString(), driver.waitForText("Could not download the video"))
    assertEquals(1, driver.queuedDownloads().size)
  }
}
