package com.rennonix.search

import com.rennonix.app.ui.AppDriver
import com.rennonix.search.data.SearchFieldType
import com.rennonix.search.data.SearchRepository
import di.UserComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J09e: the search tab answers the typed text for videos and folders, and an empty query shows no results.
 * Matching results draw their highlighted text through the owner's annotated-text parser, so the screen is read for
 * queries that match nothing and the matches are read from the app's search repository (next class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class SearchTabJobTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun aQueryThatMatchesNothingShowsNoResultsAndAnEmptyQueryShowsNone() {
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Budget planning")
    driver.backend.addFolder(me, "Budget docs")
    driver.launch()
    assertTrue(driver.waitForText("Budget planning", 30))
    driver.click("Search")
    assertTrue(driver.waitForText("Search your workspace"))
    driver.clickTagged("SEARCH_TEXT_FIELD")
    driver.type("quarterly")
    assertTrue("videos: " + driver.texts(), driver.waitForText("No results", 20))
    driver.click("Folders")
    assertTrue("folders: " + driver.texts(), driver.waitForText("No results", 20))
    driver.type("")
    assertTrue("empty query: " + driver.texts(), driver.waitUntil(20) { driver.find("No results") == null && driver.find("Searching") == null })
  }
}

/** J09e rules: videos match by title or description in the user's workspace, folders by name among the user's own. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SearchMatchRulesTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun videosAndFoldersMatchTheQuery() {
    val me = driver.signedInUser()
    val other = driver.backend.addUser("bo@example.com", "Bo", "Smith")
    val planning = driver.backend.addVideo(me, "Budget planning")
    val lunch = driver.backend.addVideo(me, "Team lunch", description = "budget for food")
    driver.backend.addVideo(me, "Holiday party")
    val docs = driver.backend.addFolder(me, "Budget docs")
    driver.backend.addFolder(me, "Photos")
    driver.backend.addFolder(other, "Budget of others")
    val search = (driver.app.userServicesManager[me] as UserComponent).searchRepository()

    val videos = runBlocking { search.searchVideos("budget", 50, null) } as SearchRepository.VideoSearchResult.Success
    assertEquals(listOf(planning, lunch), videos.videoMatches.map { it.videoId })
    assertEquals(listOf(SearchFieldType.TITLE), videos.videoMatches[0].matchedFields.map { it.type })
    assertEquals(listOf(true, false), videos.videoMatches[0].matchedFields[0].chunks.map { it.match })
    assertEquals(false, videos.hasMore)
    val folders = runBlocking { search.searchFolders("budget") } as SearchRepository.FolderSearchResult.Success
    assertEquals(listOf(docs), folders.folderMatches.map { it.folderId.string })
    val none = runBlocking { search.searchVideos("quarterly", 50, null) } as SearchRepository.VideoSearchResult.Success
    assertTrue(none.videoMatches.isEmpty())
  }
}
