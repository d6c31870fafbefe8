/*
 * Exercises further operation groups through the app's web-service classes: email verification,
 * account deletion, activity and watch-later lists, member search, notification statuses and TDP
 * tokens. Each class wraps an ApolloLoomRepository or ApolloVideoApi built on appApolloClient
 * against a StandInBackend. Tests seed the backend directly and sign a user in where the operation
 * needs one. They then check both the service's typed result and the backend's state. Each test
 * instance starts its own backend, and it is shut down after each test.
 */
package com.rennonix.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.graphql.NotificationQueryType
import app.graphql.NotificationStatusMutationType
import com.rennonix.auth.internal.DeleteAccountResult
import com.rennonix.auth.internal.NoAuthApiAdapter
import com.rennonix.auth.internal.RealDeleteAccountWebService
import com.rennonix.auth.internal.RealVerifyEmailWebService
import com.rennonix.auth.internal.VerifyEmailResult
import com.rennonix.notifications.data.NotificationsWebService
import com.rennonix.notifications.data.RealNotificationsListWebService
import com.rennonix.pushnotifications.data.RealPushNotificationsWebService
import com.rennonix.search.data.RealSearchWebService
import com.rennonix.search.data.SearchDataSource.WorkspaceMembersResult
import com.rennonix.tokenstorage.RealTdpTokenDataStore
import com.rennonix.videos.metadata.data.RealUserVideosWebService
import com.rennonix.videos.metadata.data.VideoMetadataStore
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.storage.UserSessionStorage
import media.storage.model.UserStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInBackend
import unnamed.TdpToken

/** Issue 19: the remaining operation groups, each through the app's own web-service class against the stand-in's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreOperationsRepositoryTest {
  private val backend = StandInBackend().start()

  @After
  fun stop() = backend.shutdown()

  /**
   * Each call builds a new client and resets the dev settings to this backend.
   */
  private fun client() = appApolloClient(backend)

  private fun repository() = ApolloLoomRepository(client())

  @Test
  fun resendsTheVerificationEmailAndVerifiesOnlyWithItsToken() = runBlocking {
    // Both users start unverified, so the later status check shows that only the first one
    // changed.
    val ada = backend.addUser("ada@example.com", "Ada", "Lovelace", verified = false)
    backend.addUser("grace@example.com", "Grace", "Hopper", verified = false)
    val api = ApolloVideoApi(client())

    // Sent without signing anyone in; the backend records each address it mailed.
    NoAuthApiAdapter(api).sendEmailVerificationEmail("ada@example.com")
    assertEquals(listOf("ada@example.com"), backend.state.sentVerificationEmails)
    // The backend hands out the token it issued for the first user, so the test can verify with
    // it.
    val token = backend.emailVerificationToken(ada)!!

    val verify = RealVerifyEmailWebService(api)
    // An unknown token is reported as ExpiredVerification, not as an error.
    assertEquals(VerifyEmailResult.ExpiredVerification, verify.verifyUserEmailFromToken("not-a-token"))
    assertEquals(VerifyEmailResult.VerifiedEmail, verify.verifyUserEmailFromToken(token))
    // Only the first user is now verified; the second keeps unverified.
    assertEquals(listOf("verified", "unverified"), backend.state.users.values.map { it.status })
    // A token works once.
    assertEquals(VerifyEmailResult.ExpiredVerification, verify.verifyUserEmailFromToken(token))
  }

  @Test
  fun deletesTheSignedInAccountOnlyAndRefusesWhenSignedOut() = runBlocking {
    val ada = backend.addUser("ada@example.com", "Ada", "Lovelace")
    val grace = backend.addUser("grace@example.com", "Grace", "Hopper")
    // The second user holds a session that is not the current one, and deletion must leave it in
    // place.
    backend.signIn(grace, current = false)
    backend.signIn(ada)
    val accounts = RealDeleteAccountWebService(repository())

    // This call deletes the currently signed-in account, effective immediately.
    val deleted = accounts.refreshSession() as DeleteAccountResult.DeleteAccountSuccess
    assertEquals(DeleteAccountResult.DeletionEffective.Immediately, deleted.deletionEffective)
    assertEquals(listOf(true, false), backend.state.users.values.map { it.deleted })
    // Only the other user's session survives, so the deleted user's session is gone.
    assertEquals(listOf(grace), backend.state.sessions.values.toList())

    // With no current session left, a second call is refused with UserNotAuthorizedError and the
    // remaining account is not deleted.
    val refused = accounts.refreshSession() as DeleteAccountResult.DeleteAccountError
    assertEquals(DeleteAccountResult.DeleteAccountErrorType.UserNotAuthorizedError, refused.errorType)
    assertEquals(false, backend.state.users.getValue(grace).deleted)
  }

  @Test
  fun listsRecentActivityAndWatchLaterAcrossBothWorkspaces() = runBlocking {
    val home = backend.addWorkspace("Home")
    val client = backend.addWorkspace("Client")
    val ada = backend.addUser("ada@example.com", "Ada", "Lovelace", home)
    val grace = backend.addUser("grace@example.com", "Grace", "Hopper", client)
    val own = backend.addVideo(ada, "Own demo")
    val theirs = backend.addVideo(grace, "Client kickoff")
    val saved = backend.addVideo(grace, "Client roadmap")
    backend.addVideo(grace, "Never opened")
    val user = backend.state.users.getValue(ada)
    listOf(own, theirs, "999").forEach { user.history.add(it to Instant.now()) } // 999: a video since deleted
    // Added in the order saved then own; the watch-later list below comes back in the reverse
    // order.
    listOf(saved, own).forEach { backend.addToWatchLater(ada, it) }
    backend.signIn(ada)
    val videos = RealUserVideosWebService(repository())

    // Returns the recent-activity list: videos from both workspaces, with the deleted id 999 and
    // the unopened video left out, in the reverse order of the history entries.
    val recent = videos.fetchTotalCount(10, null) as VideoMetadataStore.CountResult.CountSuccess
    assertEquals(listOf("Client kickoff", "Own demo"), recent.videos.map { it.name })
    // Returns the watch-later list, which also spans the other workspace's video.
    val later = videos.fetchVideoList(10, null) as VideoMetadataStore.PageResult.PageSuccess
    assertEquals(listOf("Own demo", "Client roadmap"), later.videos.map { it.name })
  }

  @Test
  fun findsTheWorkspaceMembersMatchingAMention() = runBlocking {
    val home = backend.addWorkspace("Home")
    val other = backend.addWorkspace("Other")
    val ada = backend.addUser("ada@example.com", "Ada", "Lovelace", home)
    val adam = backend.addUser("adam@example.com", "Adam", "Smith", home)
    backend.addUser("grace@example.com", "Grace", "Hopper", home)
    // Same first name but in another workspace, so the Home search must not return it.
    backend.addUser("adabot@example.com", "Ada", "Bot", other)
    backend.signIn(ada)
    val search = RealSearchWebService(repository())

    // The lower-case query matches both Home members whose names begin with it, but not the third
    // Home member or the one in Other; the Flow's first emission is the result.
    val found = search.searchWorkspaceMembers(home, "ada", 10, null).first() as WorkspaceMembersResult.Success
    assertEquals(listOf(ada to "Ada Lovelace", adam to "Adam Smith"), found.items.map { it.id to it.displayName })
    assertTrue(found.items.all { it.avatar!!.endsWith("avatars/${it.id}.png") })
    val none = search.searchWorkspaceMembers(home, "zelda", 10, null).first() as WorkspaceMembersResult.Success
    // No match gives an empty list and hasMore false, not an error.
    assertEquals(emptyList<Any>() to false, none.items to none.hasMore)
  }

  @Test
  fun changesNotificationStatusesAndReadsThemBack() = runBlocking {
    val ada = backend.addUser("ada@example.com", "Ada", "Lovelace")
    val grace = backend.addUser("grace@example.com", "Grace", "Hopper")
    val demo = backend.addVideo(ada, "Demo")
    val review = backend.addVideo(ada, "Review")
    val viewed = backend.addNotification(ada, "vfv", "Grace watched Demo", "First view", demo, grace)
    val shared = backend.addNotification(ada, "shareVideo", "Shared with you", "Grace shared", review, grace)
    val onReview = backend.addNotification(ada, "vfv", "Grace watched Review", "First view", review, grace)
    val notGraces = backend.addNotification(grace, "vfv", "Ada watched", "First view", demo, ada)
    backend.signIn(ada)
    val repository = repository()
    val notifications = RealNotificationsListWebService(repository)

    // The batch includes another user's notification; the call still answers Idle, and that
    // notification stays delivered, as the last assertion checks.
    assertEquals(NotificationsWebService.LoadState.Idle,
      notifications.updateNotificationStatuses(listOf(viewed, notGraces), NotificationStatusMutationType.seen))
    // Passing the Review video's id marks both of the user's notifications on that video read,
    // while the one on Demo keeps its seen status.
    assertEquals(true, RealPushNotificationsWebService(repository).markNotificationsAsRead(review))

    val list = notifications.getMultiWorkspaceNotificationsList(10, null, NotificationQueryType.all) as NotificationsWebService.Result.Success
    // Listed in the reverse order of creation, with status names as the enum spells them.
    assertEquals(listOf(onReview to "READ", shared to "READ", viewed to "SEEN"), list.items.map { it.id to it.status.name })
    assertEquals("delivered", backend.state.notifications.single { it.id == notGraces }.status)
  }

  @Test
  fun refreshesAnExpiredTdpTokenAndKeepsItWhenARefreshFails() = runBlocking {
    val ada = backend.addUser("ada@example.com", "Ada", "Lovelace")
    val video = backend.addVideo(ada, "Recording")
    backend.signIn(ada)
    val dir = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "tdp-test")
    // Keeps the token store's files under a test folder in the app's files directory; destroy in
    // finally runs even if an assertion fails.
    val tokens = RealTdpTokenDataStore(UserSessionStorage(UserStorage(File(dir, "files"), File(dir, "cache"))), repository())
    try {
      assertEquals(null, tokens.fetchToken(video, forceRefresh = false)) // nothing stored: nothing to refresh
      // Saved with only 5 seconds left, which fetchToken already treats as needing a refresh, so
      // the next call fetches a new token from the backend.
      tokens.saveToken(System.currentTimeMillis() + 5_000, video, "old-token")
      val fresh = tokens.fetchToken(video, forceRefresh = false)!!
      // The backend now holds exactly one credential, whose session token is the one returned.
      assertEquals(listOf(fresh), backend.state.credentials.values.map { it.sessionToken })
      // Reads the datastore's protobuf file directly to check the expiry that was saved for this
      // video.
      val stored = TdpToken.TdpTokenStore.parseFrom(File(dir, "files/datastore/tdp_tokens.pb").readBytes()).tokensMap.getValue(video)
      assertTrue(stored.expirationTimeMs > System.currentTimeMillis() + 1_800_000) // the server's hour, not the 5-minute fallback
      assertEquals(fresh, tokens.fetchToken(video, forceRefresh = false)) // still valid: no new refresh
      assertEquals(1, backend.state.credentials.size)

      // After sign-out a forced refresh fails and gives null, but the stored token is kept, so a
      // non-forced fetch still returns it.
      backend.signOut()
      assertEquals(null, tokens.fetchToken(video, forceRefresh = true))
      assertEquals(fresh, tokens.fetchToken(video, forceRefresh = false))
    } finally {
      tokens.destroy()
    }
  }
}
