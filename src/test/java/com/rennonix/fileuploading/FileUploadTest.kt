/*
 * Covers retrying a failed file upload from the library tab. A content provider registered under
 * its own authority plays the part of the system picker's documents: it answers name and size
 * queries and serves a generated file for any path. Before launch, the test creates an upload
 * session for one such URI through the user's session repository and marks it failed. It then
 * launches the app, presses Retry upload, and checks three things: the backend gains a video named
 * after the file, the bucket holds exactly one object for the file under the user's uploads
 * prefix, and that object has the provider's size. Screenshots are saved before each assertion.
 */
package com.rennonix.fileuploading

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import com.rennonix.app.ui.AppDriver
import di.UserComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** J22: a picked video file whose upload failed is retried from the library, uploaded to the stand-in's S3 bucket and completed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class FileUploadTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aFailedFileUploadIsRetriedFromTheLibraryAndTheVideoShowsThere() {
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Earlier demo")
    Robolectric.setupContentProvider(PickedDocuments::class.java, PickedDocuments.AUTHORITY)
    val user = driver.app.userServicesManager[me] as UserComponent
    // A video picked in the deck's upload mode whose upload failed, as the upload leaves it.
    val sessions = user.uploadSessionRepository()
    // The failed session must be saved before launch so the library shows the retry control.
    runBlocking { sessions.markFailed(sessions.createAndSaveFileUploadSessionId(Uri.parse("content://${PickedDocuments.AUTHORITY}/team-offsite.mp4"))) }
    driver.launch()
    // The result is not asserted; the test goes on to click regardless.
    driver.waitForText("Library", 30)
    driver.click("Library")
    // The result is kept and the screenshot saved first, so the image exists even when the
    // assertion fails.
    val pending = driver.waitForText("Retry upload")
    driver.save("j22-pending.png")
    assertTrue("the failed upload in the library: " + driver.texts(), pending)
    driver.click("Retry upload")

    // The provider reports the display name "team-offsite.mp4", and the video is expected under
    // "team-offsite", without the extension.
    assertTrue("uploaded video: " + driver.backend.state.videos.values.map { it.name },
      driver.waitUntil(30) { driver.backend.state.videos.values.any { it.name == "team-offsite" } })
    // single() requires exactly one stored object for this file.
    val uploaded = driver.backend.state.objects.entries.single { it.key.endsWith("/team-offsite.mp4") }
    // The key must start with the bucket, then uploads/, then the user's id.
    assertTrue(uploaded.key, uploaded.key.startsWith("${driver.backend.bucket}/uploads/$me/"))
    // The uploaded object must be as long as the file that openFile writes.
    assertEquals(PickedDocuments.SIZE, uploaded.value.size)
    val shown = driver.waitUntil { driver.texts().let { t -> t.any { "team-offsite" in it } && t.any { "Earlier demo" in it } && "Retry upload" !in t } }
    driver.save("j22-library.png")
    assertTrue("library: " + driver.texts(), shown)
  }
}

/** Stands in for the system's document provider behind the picker: one small video per path, named after it. */
class PickedDocuments : ContentProvider() {
  override fun onCreate() = true
  /**
   * Ignores projection, selection and sorting; it always returns one row, with the URI's last path
   * segment as the name and SIZE as the size.
   */
  override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
    MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, SIZE.toLong())) }
  override fun getType(uri: Uri) = "video/mp4"
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
    // Each open writes a new temporary file of SIZE bytes; deleteOnExit removes it when the JVM
    // exits.
    val file = File.createTempFile("picked", ".mp4").apply { writeBytes(ByteArray(SIZE) { (it % 251).toByte() }); deleteOnExit() }
    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
  }
  /**
   * Writes are not supported: insert returns null, and delete and update report zero rows.
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null
  override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
  override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

  companion object {
    const val AUTHORITY = "com.rennonix.test.documents"
    /**
     * 64 × 1024 = 65,536 bytes, the size reported by query and written by openFile.
     */
    const val SIZE = 64 * 1024
  }
}
