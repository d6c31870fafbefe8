/*
 * Drives the app in Robolectric through its library tab, against the backend that AppDriver holds.
 * The test seeds two users' videos, a folder tree under the personal library and a failed upload
 * session, then launches the app. It checks that the videos list holds only the user's own videos
 * plus the failed upload, cancels that upload through its confirmation dialog, and checks that the
 * folders list holds only top-level folders.
 */
package com.rennonix.library

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.rennonix.app.ui.AppDriver
import com.rennonix.fileuploading.PickedDocuments
import di.UserComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** J09c: the library tab lists the user's own videos and top-level folders, and a failed upload is cancelled from it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LibraryTabJobTest {
  private val driver = AppDriver()
  /**
   * A getter, so each use reads driver.backend anew rather than a copy taken at construction.
   */
  private val backend get() = driver.backend

  /**
   * JUnit runs this after the test whether it passes or fails, so the backend always shuts down.
   */
  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun libraryListsOwnVideosAndTopFoldersAndCancelsAFailedUpload() {
    val me = driver.signedInUser()
    val other = backend.addUser("bo@example.com", "Bo", "Smith")
    backend.addVideo(me, "Sprint demo")
    backend.addVideo(me, "Design review")
    // Another user's video, which the library must leave out; the find for "Not mine" checks it.
    backend.addVideo(other, "Not mine")
    // The user's folders sit in the personal library, a special top-level folder.
    val library = backend.addFolder(me, "My videos").also { synchronized(backend.state) { backend.state.folders.getValue(it).specialId = "org-my-videos" } }
    val top = backend.addFolder(me, "Projects", parentId = library)
    backend.addFolder(me, "Archive", parentId = library)
    // This folder sits two levels below the library, under Projects, so the folders list must not
    // show it.
    backend.addFolder(me, "Nested inside", parentId = top)
    // Registers the PickedDocuments provider under its authority, so the content URI given to the
    // session below points to a registered provider.
    Robolectric.setupContentProvider(PickedDocuments::class.java, PickedDocuments.AUTHORITY)
    // The session repository comes from the signed-in user's component, so the upload belongs to
    // that user.
    val sessions = (driver.app.userServicesManager[me] as UserComponent).uploadSessionRepository()
    val failed = runBlocking { sessions.createAndSaveFileUploadSessionId(Uri.parse("content://${PickedDocuments.AUTHORITY}/offsite.mp4")) }
    // The upload is marked failed before launch, so the first load already shows "Upload failed".
    runBlocking { sessions.markFailed(failed) }
    driver.launch()
    assertTrue(driver.waitForText("Library", 30))
    driver.click("Library")
    assertTrue("library: " + driver.texts(), driver.waitUntil(20) { driver.texts().let { "Design review" in it && "Sprint demo" in it && "Upload failed" in it } })
    assertTrue(driver.find("Not mine") == null)
    // The failed upload is stopped after confirmation: the session leaves the local upload database and the list.
    driver.click("Cancel upload")
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Both must hold together: the repository no longer returns the session, and its row is gone
    // from the screen.
    assertTrue(driver.waitUntil(20) { runBlocking { sessions.getPendingUpload(failed) } == null && driver.find("Upload failed") == null })
    driver.click("Folders")
    assertTrue("folders: " + driver.texts(), driver.waitUntil(20) { driver.texts().let { "Projects" in it && "Archive" in it } })
    // This is checked only after Projects and Archive show, so the list has loaded and the absence
    // is real.
    assertTrue(driver.find("Nested inside") == null)
  }
}
