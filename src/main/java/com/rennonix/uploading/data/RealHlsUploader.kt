/*
 * Runs all upload work on a scope backed by a single-thread executor that this instance creates
 * and owns, so coroutines launched here run one at a time on that thread. init first sweeps
 * inconsistent repository states, then starts the new-segment listener and a pass that hands every
 * pending session to jobQueue, and then notifies backgroundScheduler. cancelUpload and
 * uploadSinglePendingVideo schedule one session each, and the observe methods wrap repository
 * flows in collectors. destroy cancels the scope and closes its executor.
 */
package com.rennonix.uploading.data

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.uploading.data.analytics.SessionUploadAnalytics
import com.rennonix.uploading.data.analytics.UploadAnalyticsListener
import app.db.dao.RecordingSegmentEntity
import com.rennonix.uploading.PendingUpload
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.rennonix.recording.data.RecordingSessionRepository
import timber.log.Timber
import app.analytics.events.RecordingAnalytics
import com.rennonix.uploading.HlsUploader

//
// HLS uploader implementation.
// This schedules uploads of recording sessions on a single-threaded scope
// and exposes their upload states.
//
internal class RealHlsUploader(
    val recordingSessionRepository: RecordingSessionRepository,
    analyticsLogger: AnalyticsLogger,
    private val backgroundScheduler: UploadCallbacks,
    private val hlsUploadJobFactory: UploadJobFactory,
) : HlsUploader {
  /**
   * destroy closes this executor through the dispatcher, so the thread lives exactly as long as
   * this uploader.
   */
  private val scope =
      CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
  /**
   * Each call builds a new analytics object for the given session id, and nothing is cached
   * between calls.
   */
  private val recordingAnalyticsFactory: (UUID) -> RecordingAnalytics =
      { recordingSessionId ->
        RecordingAnalytics(
            analyticsLogger = analyticsLogger,
            recordingSessionId = recordingSessionId,
        )
      }
  private val sessionAnalyticsFactory: (UUID) -> UploadAnalyticsListener =
      { recordingSessionId ->
        SessionUploadAnalytics(
            analyticsLogger = analyticsLogger,
            recordingSessionId = recordingSessionId,
        )
      }
  /**
   * jobQueue is given the same scope as this class, so it shares the single thread and the
   * cancellation in destroy.
   */
  val jobQueue = UploadScheduler(scope, hlsUploadJobFactory)

  override fun init() {
    Timber.i("Initializing HlsUploader..")
    scope.launch(CoroutineName("hlsuploader-init")) {
      // The sweep is awaited before the two child launches, so the listener and the pending pass
      // only start after it finishes.
      sweepInconsistentStatesIn(
          repo = recordingSessionRepository,
          reportProvider = recordingAnalyticsFactory,
          analyticsProvider = sessionAnalyticsFactory,
      )
      scope.launch(CoroutineName("new-segment-listener")) {
        StartListeningCoroutine(this@RealHlsUploader)(this)
      }
      scope.launch(CoroutineName("upload-all-pending-videos")) {
        uploadAllPendingVideos()
      }
      // launch returns at once, so this runs after the children are started but before they
      // complete.
      backgroundScheduler.onCompleted()
    }
  }

  override suspend fun cancelUpload(recordingSessionId: UUID) {
    Timber.i("Canceling upload of $recordingSessionId")
    // The cancellation is reported before the repository state changes, and the session is then
    // enqueued again.
    logUserCancellation(recordingSessionId)
    recordingSessionRepository.markCancelled(recordingSessionId)
    scheduleUpload(recordingSessionId)
  }

  override suspend fun onUploadCompleted(): Flow<UUID> {
    return recordingSessionRepository.observeEvents()
        .onEach(OnUploadCompletedAction())
  }

  override suspend fun getPendingUploads(): Flow<List<PendingUpload>> {
    val sessions = recordingSessionRepository.observePendingUploads().distinctUntilChanged()
    // The repository flow is only collected when the returned flow is collected, once for each
    // collector.
    return flow { sessions.collect(PendingUploadsFlowCollector(this)) }
  }

  override fun destroy() {
    Timber.i("Destroying HlsUploader...")
    backgroundScheduler.onStarted()
    // Cancelling the scope stops its coroutines. The cast on the next line closes the executor
    // thread, and it is skipped if the dispatcher is of another type.
    scope.cancel()
    (scope.coroutineContext[ContinuationInterceptor] as? ExecutorCoroutineDispatcher)?.close()
  }

  override fun uploadSinglePendingVideo(recordingSessionId: UUID) {
    scope.launch(CoroutineName("upload-single-pending-video")) {
      scheduleUpload(recordingSessionId)
    }
  }

  override suspend fun uploadAllPendingVideos() {
    // The result is read once. If it is empty, the log shows 0 and nothing is submitted.
    val incompleteSessions = recordingSessionRepository.observePendingSessions()

    Timber.i("Found ${incompleteSessions.size} incomplete recording session(s)")
    incompleteSessions
        .forEach { session ->
          Timber.i("Scheduling ${session.recordingSessionId} for uploading")
          jobQueue.submit(session.recordingSessionId)
        }
  }

  suspend fun observeNewSegments(): Flow<Iterable<RecordingSegmentEntity>> {
    val segments = recordingSessionRepository.observeUploadStates()
    // As with getPendingUploads, upload states are collected through NewSegmentsFlowCollector only
    // when the result is collected.
    return DistinctIterableFlow(flow { segments.collect(NewSegmentsFlowCollector(this)) })
  }

  /**
   * Emits the ids of the sessions that have segments not seen before.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun observeSessionsWithNewSegments(): Flow<Set<UUID>> {
    return MappedFlow(observeNewSegments(), 0) as Flow<Set<UUID>>
  }

  private suspend fun logUserCancellation(recordingSessionId: UUID) {
    val session = recordingSessionRepository.getSession(recordingSessionId)
    sessionAnalyticsFactory(recordingSessionId).apply {
      // If the session is missing or has no videoId, setVideoId is skipped, but onCancelled is
      // still reported.
      session?.videoId?.let {
        setVideoId(it)
      }
      onCancelled(UploadAnalyticsListener.CancellationSource.USER)
    }
  }

  private suspend fun scheduleUpload(recordingSessionId: UUID) {
    Timber.i("Scheduling $recordingSessionId for uploading")
    jobQueue.enqueue(recordingSessionId, null)
  }
}
