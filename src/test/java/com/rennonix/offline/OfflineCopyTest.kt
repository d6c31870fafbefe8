package com.rennonix.offline

import android.app.DownloadManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.rennonix.app.ui.AppDriver
import com.rennonix.downloading.finishDownloads
import com.rennonix.downloading.queuedDownloads
import com.rennonix.offline.core.OfflineAwareSourceOfTruth
import com.rennonix.offline.core.RealOfflineAwareStore
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL

/** The device is online: its active network is validated, as the system reports a working connection. */
fun AppDriver.onlineNetwork() {
  val manager = app.getSystemService(ConnectivityManager::class.java)
  val capabilities = ShadowNetworkCapabilities.newInstance()
  shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
  shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
  shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/**
 * J25: on an online device, the video details' offline toggle keeps a copy of the video's media, which Home's Offline
 * lists; toggling off removes the copy.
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
    val bob = driver.backend.addUser("bob@example.com", "Bob", "Builder")
    val video = driver.backend.addVideo(bob, "Sprint review")
    driver.backend.addToWatchLater(me, video)
    driver.backend.addVideo(me, "Kickoff call")
    driver.onlineNetwork()
    driver.launch()
    // Frames come with the clock, as on a device: the toggle's endless progress dial would otherwise keep the looper busy.
    ShadowChoreographer.setPaused(true)
    assertTrue(driver.texts().toString(), driver.waitForText("Sprint review", 30))
    driver.click("Sprint review")
    assertTrue(driver.texts().toString(), driver.waitForText("Make available offline", 20))
    driver.click("Make available offline")

    // The system fetches the video's download link, hidden, and the copy lands in the user's storage.
    assertTrue(driver.waitUntil(20) { driver.queuedDownloads().isNotEmpty() })
    val request = shadowOf(driver.queuedDownloads().values.single())
    val link = URL(driver.backend.cdnBaseUrl, "videos/$video/transcoded.mp4")
    assertEquals(link.toString(), request.uri.toString())
    assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, request.notificationVisibility)
    driver.finishDownloads()
    assertTrue(driver.texts().toString(), driver.waitForText("Remove offline copy", 20))
    ShadowChoreographer.setPaused(false) // the dial is gone; the screens' transitions run frame by frame again
    val copy = driver.app.cacheDir.walk().single { it.name == "$video.mp4" }
    assertArrayEquals(link.readBytes(), copy.readBytes())

    // Home's Offline lists it, and only it.
    driver.activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(driver.texts().toString(), driver.waitForText("Offline"))
    driver.click("Offline")
    assertTrue(driver.texts().toString(), driver.waitUntil { "Sprint review" in driver.texts() && "Kickoff call" !in driver.texts() })
    driver.save("j25-offline.png")

    // Off, from its details: the copy goes and the toggle offers it again. (The emptied Offline list is not opened:
    // its empty view's text parser has a pattern hidden from this tree.)
    driver.click("Sprint review")
    assertTrue(driver.texts().toString(), driver.waitForText("Remove offline copy", 20))
    driver.click("Remove offline copy")
    assertTrue(driver.waitUntil { !copy.exists() })
    assertTrue(driver.texts().toString(), driver.waitForText("Make available offline"))
  }
}

/** J25 without a network: the toggle queues no download, its dialog says so, and cancelling lets the video go. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class OfflineWithoutNetworkTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theToggleOfflineWaitsForANetworkAndCanBeCancelled() {
    driver.signedInUser()
    val bob = driver.backend.addUser("bob@example.com", "Bob", "Builder")
    val video = driver.backend.addVideo(bob, "Sprint review")
    driver.backend.addVideo(bob, "Kickoff call")
    driver.openLink("https://www.videohost.example/share/$video?t=0")
    ShadowChoreographer.setPaused(true)
    assertTrue(driver.texts().toString(), driver.waitForText("Make available offline", 20))
    driver.click("Make available offline")

    assertTrue(driver.texts().toString(), driver.waitForText("Offline download failed, tap to retry"))
    driver.click("Offline download failed, tap to retry")
    assertTrue(driver.texts().toString(), driver.waitForText("Connect to the internet to download this video."))
    driver.click("Cancel download")
    assertTrue(driver.texts().toString(), driver.waitForText("Make available offline"))
    assertTrue(driver.queuedDownloads().isEmpty())
  }
}

/** The offline-aware stream holds back a fetcher error only after data has passed in the same collection. */
class OfflineAwareStreamTest {
  @Test
  fun aLaterCollectionWithoutDataStillGetsTheFetcherError() = runBlocking {
    var collections = 0
    val failure = IllegalStateException("no network")
    val inner = object : Store<String, String> {
      override fun stream(request: StoreRequest<String>) = flow {
        if (collections++ == 0) emit(StoreResponse.Data("cached", ResponseOrigin.Fetcher))
        emit(StoreResponse.Error.Exception(failure, ResponseOrigin.Fetcher))
      }
      override suspend fun clear(key: String) = Unit
      override suspend fun clearAll() = Unit
    }
    val sourceOfTruth = OfflineAwareSourceOfTruth<String, String, String>({ null }, { _, _, _ -> }, {}, {}, { null }, { _, _ -> })
    val stream = RealOfflineAwareStore(inner, sourceOfTruth).stream(StoreRequest.fresh("video"))
    assertEquals(listOf(StoreResponse.Data("cached", ResponseOrigin.Fetcher)), stream.toList())
    assertEquals(listOf(StoreResponse.Error.Exception(failure, ResponseOrigin.Fetcher)), stream.toList())
  }
}
