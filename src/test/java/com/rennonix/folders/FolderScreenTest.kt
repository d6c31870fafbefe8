/*
 * Walks the folder screen from the library tab with a seeded folder tree. The tree hangs from a
 * personal library folder whose special id is set by hand. Under it, Team demos holds two
 * subfolders and two videos, and a separate video sits in no folder at all. The test opens Team
 * demos, then opens an empty subfolder and goes back, then opens a subfolder that holds a video.
 * At each step it checks which texts are shown and which are not.
 */
package com.rennonix.folders

import com.rennonix.app.ui.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J10: the folder screen, reached from the library tab's folders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class FolderScreenTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aFolderShowsItsSubfoldersAndVideosAndOpensThem() {
    val me = driver.signedInUser()
    val b = driver.backend
    // The user's folders sit in the workspace's personal library.
    val library = b.addFolder(me, "My videos").also { synchronized(b.state) { b.state.folders.getValue(it).specialId = "org-my-videos" } }
    val folder = b.addFolder(me, "Team demos", parentId = library)
    // Archive 2025 gets one video below; Drafts stays empty for the empty-folder check.
    val sub = b.addFolder(me, "Archive 2025", parentId = folder)
    b.addFolder(me, "Drafts", parentId = folder)
    b.addVideo(me, "Sprint review", folderId = folder)
    b.addVideo(me, "Kickoff call", folderId = folder)
    b.addVideo(me, "Old retro", folderId = sub)
    // This video has no folder, so it must not show inside Team demos.
    b.addVideo(me, "Loose video")
    driver.launch()
    assertTrue(driver.waitForText("Library", 30))
    driver.click("Library")
    driver.waitForText("Folders")
    driver.click("Folders")
    assertTrue(driver.texts().toString(), driver.waitForText("Team demos"))
    driver.click("Team demos")

    // Subfolders, then the folder's own videos; a video elsewhere is not in it.
    assertTrue(driver.texts().toString(), driver.waitUntil { driver.texts().let { "Archive 2025" in it && "Drafts" in it && "Kickoff call" in it } })
    // Uses a substring match because this title may be shown inside a longer text.
    assertTrue(driver.texts().toString(), driver.texts().any { "Sprint review" in it })
    // An exact-entry check: no shown text may equal this title.
    assertFalse(driver.texts().contains("Loose video"))
    driver.save("j10-folder.png")

    // An empty subfolder says so; a subfolder with a video lists it.
    driver.click("Drafts")
    assertTrue(driver.texts().toString(), driver.waitForText("This folder is empty"))
    // Going back through the dispatcher returns to Team demos, where the other subfolder is
    // listed.
    driver.activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(driver.waitForText("Archive 2025"))
    driver.click("Archive 2025")
    // Archive 2025 must show its own video and none of its parent folder's videos.
    assertTrue(driver.texts().toString(), driver.waitUntil { "Old retro" in driver.texts() && "Kickoff call" !in driver.texts() })
  }
}
