package com.rennonix.downloading

import app.download.task.DownloadStatus
import com.rennonix.android.LoomApplication
import com.rennonix.app.ui.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/** J23: the manifest's receiver hears DOWNLOAD_COMPLETE from the system and settles the app's download. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class DownloadCompletedReceiverTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun theSystemsCompletionMovesTheFileAndUpdatesTheDownload() {
    val me = driver.backend.addUser("ada@example.com", "Ada")
    val first = driver.backend.addVideo(me, "Sprint review")
    val second = driver.backend.addVideo(me, "Kickoff call")
    val app = LoomApplication.applicationServices
    val downloader = app.fileDownloaderProvider.get()
    val downloads = app.downloadDaoProvider.get()
    val target = File(driver.app.filesDir, "copies").apply { mkdirs() }
    fun url(videoId: String) = URL(driver.backend.cdnBaseUrl, "videos/$videoId/transcoded.mp4").toString()

    // A finished download: the file the system fetched lands at the app's destination, the download is completed.
    val ok = runBlocking { downloader.startDownload(url(first), File(target, "$first.mp4").path) } as DownloadState.Scheduled
    assertEquals(listOf(ok.downloadId), driver.finishDownloads())
    assertEquals(DownloadStatus.COMPLETED, runBlocking { downloads.findById(ok.downloadId) }!!.status)
    assertArrayEquals(URL(url(first)).readBytes(), File(target, "$first.mp4").readBytes())
    assertEquals(0, File(driver.app.getExternalFilesDir(null), "downloads_temp").list()!!.size)

    // A failed one is marked failed and leaves no file.
    val failed = runBlocking { downloader.startDownload(url(second), File(target, "$second.mp4").path) } as DownloadState.Scheduled
    assertEquals(listOf(failed.downloadId), driver.finishDownloads(fail = true))
    assertEquals(DownloadStatus.FAILED, runBlocking { downloads.findById(failed.downloadId) }!!.status)
    assertFalse(File(target, "$second.mp4").exists())

    // A download the app does not track (an export to the shared Downloads) stays where the system put it.
    assertTrue(downloader.enqueue(url(second), "Kickoff call"))
    val export = driver.finishDownloads().single()
    assertTrue(File(org.robolectric.Shadows.shadowOf(driver.queuedDownloads().getValue(export)).destination.path!!).exists())
  }
}
