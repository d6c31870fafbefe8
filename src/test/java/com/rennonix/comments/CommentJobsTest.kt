package com.rennonix.comments

import com.rennonix.app.ui.AppDriver
import com.rennonix.commonrepo.PendingCommentModel
import com.rennonix.commonrepo.PendingEntityDao
import com.rennonix.commonrepo.PendingRepositoryHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J12: the comment composer sheet and the comment threads of the video details screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class CommentJobsTest {
  private val driver = AppDriver()

  @After
  fun stop() {
    driver.scenario.close() // releases the player and its connections to the stand-in
    driver.backend.shutdown()
  }

  @Test
  fun aViewerRepliesAndCommentsAtTheTimeWithAMentionSearch() {
    val backend = driver.backend
    backend.addWorkspace("Acme")
    val me = driver.signedInUser()
    val bob = backend.addUser("bob@example.com", "Bob", "Builder")
    val carol = backend.addUser("carol@example.com", "Carol", "King")
    val video = backend.addVideo(bob, "Quarterly review", "Numbers", 20.0)
    val first = backend.addComment(video, bob, "First take", 3)
    backend.addComment(video, bob, "", 5) // an empty comment the feed must cope with
    driver.openLink("https://www.videohost.example/share/$video?t=0")
    assertTrue(driver.texts().toString(), driver.waitForText("First take", 20))

    // A reply to the first thread.
    driver.clickAfter("First take")
    assertTrue(driver.texts().toString(), driver.waitForText("Reply to thread"))
    driver.typeInEditText("Agreed")
    driver.click("Send")
    assertTrue(driver.waitUntil { synchronized(backend.state) { backend.state.comments.any { it.parentId == first } } })
    assertTrue(driver.texts().toString(), driver.waitForText("Agreed"))

    // A new comment at the player's position, with an @ that searches the workspace members.
    driver.click("Add a comment")
    assertTrue(driver.texts().toString(), driver.waitForText("Comment at "))
    driver.typeInEditText("Great @Car")
    // The @ opens the workspace members that match (the stand-in's search); picking one puts the mention in the text.
    assertTrue(driver.texts().toString(), driver.waitForText("Carol King"))
    driver.click("Carol King")
    driver.waitUntil { "Carol King" !in driver.texts() } // the pick closes the list and puts the mention in the field
    driver.typeInEditText(" thanks")
    driver.click("Send")
    assertTrue(driver.waitUntil { synchronized(backend.state) { backend.state.comments.any { it.userId == me && it.parentId == null } } })
    val posted = synchronized(backend.state) { backend.state.comments.single { it.userId == me && it.parentId == null } }
    assertEquals(0, posted.time)
    assertEquals("Great @[Carol King](user:$carol) thanks", posted.content)
    assertTrue(driver.texts().toString(), driver.waitForText("Great @Carol King thanks"))
    // Threads in video time: the new one at 0:00 first, then the first take with its reply.
    val shown = driver.texts()
    assertTrue(shown.toString(), shown.indexOfFirst { "thanks" in it } < shown.indexOf("First take") &&
      shown.indexOf("First take") < shown.indexOf("Agreed"))
  }
}

/** J12: deleting one's own comment from the video details feed: swipe, confirm, gone here and on the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class DeleteCommentJobTest {
  private val driver = AppDriver()

  @After
  fun stop() {
    driver.scenario.close()
    driver.backend.shutdown()
  }

  @Test
  fun aViewerDeletesOwnCommentButNotAnothersAfterConfirming() {
    val backend = driver.backend
    val me = driver.signedInUser()
    val bob = backend.addUser("bob@example.com", "Bob", "Builder")
    val video = backend.addVideo(bob, "Quarterly review", "Numbers", 20.0)
    backend.addComment(video, bob, "Bob says hi", 2)
    val gone = backend.addComment(video, me, "My first note", 4)
    backend.addComment(video, me, "My second note", 6)
    driver.openLink("https://www.videohost.example/share/$video?t=0")
    assertTrue(driver.texts().toString(), driver.waitForText("Bob says hi", 20))
    driver.scrollDown(120f)

    // Another user's comment offers no delete: a swipe asks nothing.
    driver.swipeLeft("Bob says hi")
    assertTrue(driver.texts().toString(), !driver.waitForText("Delete comment?", 2))
    driver.scrollDown(180f)

    // Cancelling the confirmation keeps the comment.
    driver.swipeLeft("My first note")
    assertTrue(driver.texts().toString(), driver.waitForText("Delete comment?"))
    driver.click("Cancel")
    assertTrue(driver.waitUntil { !driver.texts().contains("Delete comment?") })
    assertEquals(3, synchronized(backend.state) { backend.state.comments.size })

    driver.swipeLeft("My first note")
    assertTrue(driver.texts().toString(), driver.waitForText("Delete comment?"))
    driver.clickLast("Delete")
    assertTrue(driver.waitUntil(15) { synchronized(backend.state) { backend.state.comments.none { it.id == gone } } })
    assertTrue(driver.texts().toString(), driver.waitUntil(15) { driver.texts().none { "My first note" in it } })
    val shown = driver.texts()
    assertTrue(shown.toString(), "Bob says hi" in shown && "My second note" in shown)
    assertEquals(listOf("Bob says hi", "My second note"), synchronized(backend.state) { backend.state.comments.map { it.content } })
  }
}

/** J12's queue of unsent comments: each stored comment is sent, then dropped from the store. */
class PendingCommentQueueTest {
  private class Pending(override val videoId: String, private val id: Long) : PendingCommentModel {
    override fun getLocalId() = id
  }

  @Test
  fun aScopeThatStartsAtOnceSendsTheStoredComments() {
    val stored = MutableStateFlow(listOf(Pending("v1", 1L)))
    val dao = object : PendingEntityDao<Pending> {
      override suspend fun insert(comment: PendingCommentModel) = Unit
      override fun observeByVideoId(videoId: String) = stored
      override suspend fun getByLocalId(localId: Long) = stored.value.firstOrNull { it.getLocalId() == localId }
      override suspend fun deleteByLocalId(localId: Long): Int {
        stored.value = stored.value.filter { it.getLocalId() != localId }
        return 1
      }
      override fun getAll() = stored
    }
    val sent = mutableListOf<String>()
    PendingRepositoryHelper(dao, CoroutineScope(Dispatchers.Unconfined), { sent.add(it.videoId) }, {})
    assertEquals(listOf("v1"), sent)
    assertEquals(emptyList<Pending>(), stored.value)
  }
}
