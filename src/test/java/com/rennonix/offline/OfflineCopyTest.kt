package com.rennonix.offline

import android.app.DownloadManager
import com.rennonix.android.LoomApplication
import com.rennonix.app.ui.AppDriver
import com.rennonix.downloading.finishDownloads
import com.rennonix.downloading.queuedDownloads
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * J25: the offline toggle keeps a copy of a video's media on the device, listed under Home's Offline; off removes it.
 * The toggle is the video details' button, which calls the user's offline manager as done here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class OfflineCopyTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theOfflineToggleKeepsAndRemovesACopy() {
    val me = driver.signedInUser()
    val video = driver.backend.addVideo(me, "Sprint review")
    driver.backend.addVideo(me, "Kickoff call")
    driver.launch()
    assertTrue(driver.waitForText("Kickoff call"))
    val offline = LoomApplication.applicationServices.offlineManagerProvider.get()

    // On: the system fetches the video's download link, hidden, into the app's own storage.
    runBlocking { offline.setOffline(video, true) }
    assertTrue(driver.waitUntil { driver.queuedDownloads().isNotEmpty() })
    val request = shadowOf(driver.queuedDownloads().values.single())
    val link = URL(driver.backend.cdnBaseUrl, "videos/$video/transcoded.mp4")
    assertEquals(link.toString(), request.uri.toString())
    assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, request.notificationVisibility)
    driver.finishDownloads()
    assertTrue(driver.waitUntil { driver.app.cacheDir.walk().any { it.name == "$video.mp4" } })
    val copy = driver.app.cacheDir.walk().single { it.name == "$video.mp4" }
    assertArrayEquals(link.readBytes(), copy.readBytes())

    // Home's library lists it under Offline, and only it.
    driver.click("Offline")
    assertTrue(driver.texts().toString(), driver.waitUntil { "Sprint review" in driver.texts() && "Kickoff call" !in driver.texts() })
    driver.save("j25-offline.png")

    // Off: the copy goes and the list empties.
    runBlocking { offline.setOffline(video, false) }
    assertTrue(driver.texts().toString(), driver.waitForText("No offline videos"))
    assertFalse(copy.exists())
  }
}
