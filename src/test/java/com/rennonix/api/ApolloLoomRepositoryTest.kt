/*
 * Drives ApolloLoomRepository through the app's own Apollo client against a StandInBackend on this
 * machine, seeding users, videos, folders, comments and notifications directly in the backend.
 * Each test signs a user in, builds the repository, calls one or more operations and asserts on
 * the ApiResult.Success payloads, and several also inspect the backend's state to see what a call
 * changed. One test marks an operation unavailable to get a Failure, and the last one goes through
 * RealUserVideosWebService rather than the repository alone.
 */
package com.rennonix.api

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppInfo
import app.config.Environments
import app.graphql.NotificationQueryType
import app.graphql.NotificationStatus
import app.graphql.PublicVideoCommentType
import app.graphql.TimeRange
import com.apollographql.apollo3.api.Optional
import java.time.Instant
import com.rennonix.dev.DevSettingsStore
import com.rennonix.videos.metadata.data.RealUserVideosWebService
import com.rennonix.videos.metadata.data.VideoWebDataSource
import kotlinx.coroutines.runBlocking
import logging.TimberDatadogLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInBackend

// The app's own Application class does not compile yet; the start test will use the manifest's.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApolloLoomRepositoryTest {
  /**
   * Started in the initializer, so each test method gets its own running backend, because JUnit
   * builds a new instance per test; stop shuts it down afterwards.
   */
  private val backend = StandInBackend().start()

  @After
  fun stop() = backend.shutdown()

  /**
   * Builds a new client on each call; appApolloClient first rewrites the dev settings to this
   * backend's URL, so the repository reaches this test's backend.
   */
  private fun repository() = ApolloLoomRepository(appApolloClient(backend))

  @Test
  fun answersTheSignedInUserAndKeepsAPostedComment() = runBlocking {
    val userId = backend.addUser("ada@example.com", "Ada", "Lovelace")
    // The user must be signed in before the current-user query, which then answers with this
    // user's email.
    backend.signIn(userId)
    val videoId = backend.addVideo(userId, "Quarterly update")
    val repository = repository()

    val me = repository.getCurrentUser() as ApiResult.Success
    assertEquals("ada@example.com", me.value.fragments.currentUser.email)

    // Posts the comment at timestamp 12 with the last two arguments null; the read-back below
    // checks both its text and its time_stamp.
    repository.addComment(videoId, 12, "Nice summary", null, null) as ApiResult.Success
    val comments = repository.getComments(videoId, null) as ApiResult.Success
    // The comments union must resolve to its RegularUserVideo branch, and single() fails unless
    // exactly one comment was stored.
    val posted = comments.value.comments!!.asRegularUserVideo!!.videoComments.single().fragments.commentFields
    assertEquals("Nice summary", posted.textContent)
    assertEquals(12, posted.time_stamp)

    // An overloaded server answers the comments query with a Failure, not an exception.
    backend.unavailableOperations += "GetComments"
    assertTrue(repository.getComments(videoId, null) is ApiResult.Failure)
  }

  @Test
  fun answersAFolderWithItsSubfoldersAndRenamedVideosAndFindsItBySearch() = runBlocking {
    val userId = backend.addUser("grace@example.com", "Grace", "Hopper")
    backend.signIn(userId)
    val folderId = backend.addFolder(userId, "Roadmap")
    backend.addFolder(userId, "Drafts", folderId)
    val videoId = backend.addVideo(userId, "Untitled", folderId = folderId)
    val repository = repository()

    // The folder query afterwards lists the video by the name passed to joinWorkspace rather than
    // Untitled, so this call renamed it.
    repository.joinWorkspace(videoId, "Planning walkthrough") as ApiResult.Success
    val folder = (repository.getFolderVideos(folderId) as ApiResult.Success).value.folder.fragments.folder
    assertEquals(listOf("Drafts"), folder.sub_folders.map { it.name })
    assertEquals(listOf("Planning walkthrough"), folder.videos.map { it.fragments.videoPreviewData.name })

    // The lower-case fragment road finds the folder named Roadmap, and only that folder: Drafts,
    // although inside it, is not returned.
    val found = (repository.searchFolders("road") as ApiResult.Success).value.searchFolders!!.asSearchFoldersPayload!!.folders
    assertEquals(listOf(folderId), found.map { it.id })
  }

  @Test
  fun filtersNotificationsByKindAndMarksThemRead() = runBlocking {
    val userId = backend.addUser("alan@example.com", "Alan", "Turing")
    backend.signIn(userId)
    val videoId = backend.addVideo(userId, "Demo")
    // The returned id is what the assertions compare; the shareVideo notification gives the
    // comments filter something to leave out.
    val commentId = backend.addNotification(userId, "comment", "New comment", "Ada commented", videoId)
    backend.addNotification(userId, "shareVideo", "Shared with you", "Grace shared a video", videoId)
    val repository = repository()

    // Reads the notifications list with arguments 10 and null and the comments kind, unwrapping
    // every nullable layer down to the notificationNode fragments.
    suspend fun comments() = (repository.updateVideoPassword(10, null, NotificationQueryType.comments) as ApiResult.Success)
      .value.notificationsList!!.asGetNotificationsPayload!!.notifications!!.nodes!!.map { it!!.fragments.notificationNode }
    // Only the comment notification comes back, still in its initial delivered status.
    assertEquals(listOf(commentId to NotificationStatus.delivered), comments().map { it.id to it.status })

    // Marking it read answers true, and the next read shows the status changed from delivered to
    // read.
    assertEquals(true, (repository.updateVideos(listOf(commentId), NotificationStatus.read) as ApiResult.Success).value)
    assertEquals(listOf(NotificationStatus.read), comments().map { it.status })
  }

  @Test
  fun keepsWatchLaterReactionsAndTheTranscriptOfAVideo() = runBlocking {
    val userId = backend.addUser("edsger@example.com", "Edsger", "Dijkstra")
    backend.signIn(userId)
    // The video gets a transcript of one caption at 0.0 seconds.
    val videoId = backend.addVideo(userId, "Standup", transcript = listOf(0.0 to "Good morning"))
    val repository = repository()

    // Reads the watch-later list from the current user's global branch and maps it to video ids,
    // so each assertion compares plain ids.
    suspend fun watchLater() = (repository.getWatchHistory(10, null) as ApiResult.Success).value.currentUser!!
      .asCurrentUserGlobal!!.watchLater!!.videos!!.edges!!.map { it!!.node!!.fragments.videoPreviewData.id }
    // This call is what puts the video on watch later, as the assertion after it shows.
    repository.getVideoLikeState(0, videoId) as ApiResult.Success
    assertEquals(listOf(videoId), watchLater())
    repository.removeVideoFromWatchLater(videoId) as ApiResult.Success
    assertEquals(emptyList<String>(), watchLater())

    // Stores a reaction on the video: read back below, tada is its extendedReaction and 7 its
    // time.
    repository.getVideoRelated(videoId, 7, "tada", null) as ApiResult.Success
    val reactions = (repository.getReactions(videoId, null) as ApiResult.Success).value.reactions!!.asRegularUserVideo!!
      .video_reactions.map { it.fragments.videoReactionFragment }
    assertEquals(listOf("tada" to 7), reactions.map { it.extendedReaction to it.time })

    val transcript = (repository.getVideoTranscript(videoId, null) as ApiResult.Success).value.fetchVideoTranscript
    // The captions URL the backend serves ends with the video id plus .vtt.
    assertEquals(true, transcript.asVideoTranscriptDetails!!.captions_source_url!!.endsWith("$videoId.vtt"))
  }

  @Test
  fun listsRecentlyWatchedVideosWithinATimeRange() = runBlocking {
    val userId = backend.addUser("barbara@example.com", "Barbara", "Liskov")
    backend.signIn(userId)
    val watched = backend.addVideo(userId, "Design review")
    backend.addVideo(userId, "Not watched")
    val repository = repository()

    // Records a view of only the watched video; the other video stays out of the history, as the
    // assertion below shows.
    repository.getWorkspaceSettings(watched, 42) as ApiResult.Success
    // Runs from 86,400 seconds (24 hours) ago to 60 seconds ahead, so a view recorded just now
    // falls inside even with a small clock gap.
    val lastDay = TimeRange(from = Optional.Present(Instant.now().minusSeconds(86_400)), to = Optional.Present(Instant.now().plusSeconds(60)))
    // viewerActivityHistory lists only the watched video, by name.
    val recent = (repository.updateVideoReaction(10, null, lastDay) as ApiResult.Success).value.viewerActivityHistory
    assertEquals(listOf("Design review"), recent.map { it!!.target!!.fragments.videoPreviewData.name })
  }

  @Test
  fun deletesOwnCommentsReactionsAndVideosButNotAnotherUsersComment() = runBlocking {
    val userId = backend.addUser("ken@example.com", "Ken", "Thompson")
    val otherId = backend.addUser("dennis@example.com", "Dennis", "Ritchie")
    val theirVideo = backend.addVideo(otherId, "Their video")
    val theirComment = backend.addComment(theirVideo, otherId, "Not yours to delete")
    val videoId = backend.addVideo(userId, "Old take")
    // The other user writes this comment on the signed-in user's video, unlike the first comment,
    // which sits on the other user's own video.
    val comment = backend.addComment(videoId, otherId, "Typo")
    val reaction = backend.addReaction(videoId, userId, "tada")
    // Sign-in comes after seeding, because the seeding calls write straight into the backend's
    // state.
    backend.signIn(userId)
    val repository = repository()

    suspend fun deleteComment(id: String) =
      (repository.deleteVideoComment(id, PublicVideoCommentType.COMMENT, null) as ApiResult.Success).value.deleteComment
    // Deleting the comment on the other user's video answers false instead of failing, while the
    // one on the user's own video is deleted.
    assertEquals(false, deleteComment(theirComment))
    assertEquals(true, deleteComment(comment))
    assertEquals(true, (repository.deleteVideoReaction(reaction, null) as ApiResult.Success).value.deleteVideoReaction)
    assertEquals(true, (repository.deleteVideo(videoId) as ApiResult.Success).value.deleteVideo)
    // After the deletions only the other user's video and comment remain in the backend's state.
    assertEquals(listOf(theirVideo), backend.state.videos.keys.toList())
    assertEquals(listOf(theirComment), backend.state.comments.map { it.id })
  }

  @Test
  fun aViewerIsCountedAndTheirPlayedSegmentsKept() = runBlocking {
    val ownerId = backend.addUser("ken@example.com", "Ken", "Thompson")
    val viewerId = backend.addUser("dennis@example.com", "Dennis", "Ritchie")
    val videoId = backend.addVideo(ownerId, "Walkthrough")
    backend.signIn(viewerId)
    // The web service wraps the repository, so these calls go through the app's own web-service
    // layer.
    val videos = RealUserVideosWebService(repository())

    // The player's view event (the web service names it deleteVideo) and one played segment.
    assertEquals(VideoWebDataSource.DeleteResult.Success, videos.deleteVideo(videoId))
    // Records the played segment (0, 5, 1.5) under session-1; the backend keeps it as that triple.
    assertEquals(VideoWebDataSource.ProgressResult.Success, videos.recordWatchProgress(videoId, 0, 5, 1.5, "session-1"))
    val video = backend.state.videos.getValue(videoId)
    // The video has exactly one view and the one segment.
    assertEquals(1 to listOf(Triple(0, 5, 1.5)), video.views to video.playSegments)
    // The owner, not the viewer, receives a single vfv notification.
    assertEquals(listOf("vfv"), backend.state.notifications.filter { it.userId == ownerId }.map { it.type })
  }
}

/** The app's Apollo client on the server the dev settings point at ([backend]), as the app builds it. */
internal fun appApolloClient(backend: StandInBackend): LoomApolloClient {
  val context: Application = ApplicationProvider.getApplicationContext()
  // Points DevSettingsStore at the dev preferences with the local override and this backend's URL,
  // committed synchronously before Environments.current is read, so the GraphQL and websocket URLs
  // resolve to the backend.
  DevSettingsStore.devSettingsSharedPreferences = context.getSharedPreferences("dev", Context.MODE_PRIVATE).apply {
    edit().putString("server_config_override", "local").putString("local_server_url", backend.baseUrl.toString()).commit()
  }
  val config = Environments.current
  return LoomApolloClient(config.graphqlUrl.toString(), config.webSocketGraphqlUrl, OkHttpClient(), TimberDatadogLogger(), AppInfo(0))
}
