package com.rennonix.api

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppInfo
import app.config.Environments
import app.graphql.InputVideoProperties
import app.graphql.IntelligenceAvailableStatus
import com.rennonix.dev.DevSettingsStore
import com.rennonix.videos.metadata.data.RealUserVideosWebService
import com.rennonix.videos.metadata.data.VideoMetadataStore.RenameResult
import com.rennonix.videos.metadata.data.VideoWebDataSource.RecordingCompletedResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.TimberDatadogLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInBackend

/** The two subscriptions (over the WebSocket the app's Apollo client opens), through the app's video web service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSubscriptionsTest {
  /**
   * JUnit makes a new instance for each test, so each test starts its own backend here.
   */
  private val backend = StandInBackend().start()

  @After
  fun stop() = backend.shutdown()

  @Test
  fun aCompletedRecordingAndItsAutoTitleReachTheSubscribers() = runBlocking {
    val userId = backend.addUser("ada@example.com", "Ada", "Lovelace")
    backend.signIn(userId)
    val recording = backend.addVideo(userId, "Untitled", transcript = listOf(0.0 to "Welcome to the quarterly planning review"))
    backend.state.videos.getValue(recording).complete = false
    val context: Application = ApplicationProvider.getApplicationContext()
    DevSettingsStore.devSettingsSharedPreferences = context.getSharedPreferences("dev", Context.MODE_PRIVATE).apply {
      edit().putString("server_config_override", "local").putString("local_server_url", backend.baseUrl.toString()).commit()
    }
    val config = Environments.current
    val repository = ApolloLoomRepository(
      LoomApolloClient(config.graphqlUrl.toString(), config.webSocketGraphqlUrl, OkHttpClient(), TimberDatadogLogger(), AppInfo(0)))
    val videos = RealUserVideosWebService(repository)

    // Nothing is pending yet (the recording is incomplete, no auto title): both wait for a push.
    val completed = async(Dispatchers.IO) { withTimeout(20_000) { videos.recordingCompleted(recording).first() } }
    val renamed = async(Dispatchers.IO) { withTimeout(20_000) { videos.observeVideo(recording).first() } }
    val deadline = System.currentTimeMillis() + 20_000
    // Polls every 50 ms for up to 20 s. Calls made before both subscriptions listen could go
    // unseen, and each first() would then fail by timeout.
    while (backend.state.listeners.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
    assertEquals(2, backend.state.listeners.size)

    // These calls are made only once both listeners are registered.
    assertEquals(true, (repository.addVideoReaction(recording, InputVideoProperties()) as ApiResult.Success).value)
    repository.getVideoLikes(recording)

    // If no push arrives within 20 s, await rethrows the timeout from withTimeout.
    assertEquals(true, (completed.await() as RecordingCompletedResult.Success).recordingCompleted)
    val auto = renamed.await() as RenameResult.RenameChange
    // Comparing pairs reports the status and title together on a mismatch. The expected title is
    // the transcript's only line, the one at 0.0.
    assertEquals(IntelligenceAvailableStatus.AUTO to "Welcome to the quarterly planning review", auto.titleStatus to auto.title)
    assertEquals(IntelligenceAvailableStatus.AUTO, auto.descriptionStatus)
  }
}
