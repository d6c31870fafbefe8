package com.rennonix.uploading.data

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.uploading.data.analytics.SessionUploadAnalytics
import com.rennonix.uploading.data.analytics.UploadAnalyticsListener
import app.db.dao.RecordingSessionEntity
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.RecordingSessionRepository
import timber.log.Timber
import app.analytics.events.RecordingAnalytics
import uploader.HlsUploader

//
// HLS uploader implementation.
// This schedules uploads of recording sessions on a single-threaded scope
// and exposes their upload states.
//
internal class RealHlsUploader(
    private val recordingSessionRepository: RecordingSessionRepository,
    analyticsLogger: AnalyticsLogger,
    private val backgroundScheduler: UploadCallbacks,
    private val hlsUploadJobFactory: UploadJobFactory,
) : HlsUploader {
  /**
   * All coroutines launched here share one thread, so sweep, listeners and scheduling never run
   * concurrently with each other.
   */
  private val scope =
      CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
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
  private val jobQueue = HlsUploadJobQueue(scope, hlsUploadJobFactory)

  override fun init() {
    Timber.a.a("Initializing HlsUploader..")
    // The sweep finishes before the child coroutines below are launched, so no upload is scheduled
    // while inconsistent states remain.
    scope.launch(CoroutineName("hlsuploader-init")) {
      recordingSessionRepository.sweepInconsistentStatesIn(
          analyticsFactory = recordingAnalyticsFactory,
          sessionAnalyticsFactory = sessionAnalyticsFactory,
      )
      scope.launch(CoroutineName("new-segment-listener")) {
        observeSegmentUploads().collect()
      }
      scope.launch(CoroutineName("upload-all-pending-videos")) {
        uploadAllPendingVideos()
      }
      // Runs right after the two listeners are launched, not after they finish.
      backgroundScheduler.onCompleted()
    }
  }

  override suspend fun cancelUpload(recordingSessionId: UUID) {
    Timber.a.a("Canceling upload of $recordingSessionId")
    // Logged before the status change, while the stored session and its videoId can still be read.
    logUserCancellation(recordingSessionId)
    recordingSessionRepository.markCancelled(recordingSessionId)
    // The cancelled session is enqueued again so the queue picks up its new state.
    scheduleUpload(recordingSessionId)
  }

  override suspend fun observeUploadStates(): Flow<List<RecordingSessionEntity>> {
    return recordingSessionRepository.observeSessions()
        .onEach { sessions ->
          onUploadCompletedAction(sessions)
        }
  }

  override suspend fun observeSessionStates(): Flow<RecordingSessionEntity?> {
    val sessions = kotlinx.coroutines.flow.h_2.d(recordingSessionRepository.observeAllSessions())
    return com.dropbox.android.external.store4.o_2(sessions, 1)
  }

  override fun destroy() {
    Timber.a.a("Destroying HlsUploader...")
    backgroundScheduler.onStarted()
  }

  /**
   * Returns at once; the enqueue happens later on the uploader thread.
   */
  override fun uploadSinglePendingVideo(recordingSessionId: UUID) {
    scope.launch(CoroutineName("upload-single-pending-video")) {
      scheduleUpload(recordingSessionId)
    }
  }

  override suspend fun uploadAllPendingVideos() {
    val incompleteSessions = recordingSessionRepository.getIncompleteSessions()

    Timber.a.a("Found ${incompleteSessions.size} incomplete recording session(s)")
    // An empty result submits nothing.
    incompleteSessions
        .forEach { session ->
          Timber.a.a("Scheduling ${session.recordingSessionId} for uploading")
          jobQueue.submit(session.recordingSessionId)
        }
  }

  suspend fun observeNewSegments(): Flow<*> {
    val segments = recordingSessionRepository.observeSegments()
    return SegmentFlow(com.dropbox.android.external.store4.l_2(segments, 1))
  }

  private suspend fun observeSegmentUploads(): Flow<*> {
    return MappedFlow(observeNewSegments(), 0)
  }

  private suspend fun logUserCancellation(recordingSessionId: UUID) {
    val session = recordingSessionRepository.getSession(recordingSessionId)
    sessionAnalyticsFactory(recordingSessionId).apply {
      // The videoId is set only for a stored session that has one; the cancellation event is still
      // sent without it.
      session?.videoId?.let {
        setVideoId(it)
      }
      onCancelled(UploadAnalyticsListener.CancellationSource.USER)
    }
  }

  private suspend fun scheduleUpload(recordingSessionId: UUID) {
    Timber.a.a("Scheduling $recordingSessionId for uploading")
    jobQueue.enqueue(recordingSessionId, null)
  }
}
