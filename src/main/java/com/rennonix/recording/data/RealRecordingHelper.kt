/*
 * Runs one recording session at a time through a state machine held in a MutableStateFlow. The
 * usual path is IDLE to INITIALIZING to IN_PROGRESS, optionally PAUSED, then STOPPING or
 * CANCELLING and back to IDLE, with FAILED set on recorder errors. Each start method first calls
 * prepareRecording, which sets the lateinit session id, master playlist, report and recorder that
 * every later call and callback reads. Recorder callbacks launch coroutines on the shared scope,
 * and those coroutines queue HLS files for upload, feed the preview store and report to the
 * per-session SessionReport. The recording-gate flag, read once per session, chooses separate
 * video and audio HLS files or combined ones.
 */
package com.rennonix.recording.data

import android.media.projection.MediaProjection
import androidx.camera.core.Preview

import com.rennonix.recording.data.RecordingSessionRepository

import com.rennonix.recording.data.SegmentUploadStore
import recording.SessionReport
import com.rennonix.commonui.DisplayInfo
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.preferences.RecordingCountPreferences
import com.rennonix.recorder.OpenGLRenderer
import com.rennonix.recorder.ScreenRecorder
import com.rennonix.recorder.VideoSurfaceListener
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.storage.HlsFileType
import media.storage.SegmentFileStore
import timber.log.Timber

/**
 * Acts both as the recorder's listener, with calls coming back from ScreenRecorder, and as the
 * RecordingStateController used to start, pause and stop. afterRecordingStopped runs at the end of
 * every onStopped coroutine, whatever branch it took.
 */
internal class RealRecordingHelper(
    private val recordingSessionRepository: RecordingSessionRepository,
    private val recordingSegmentRepository: SegmentUploadStore,
    private val recordingsDeviceStorage: SegmentFileStore,
    private val displayMetricsProvider: DisplayInfo,
    private val afterRecordingStopped: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val recorderFactory: () -> ScreenRecorder,
    private val analyticsHelperFactory:  (sessionId: UUID) -> SessionReport,
    private val recordingsCompletedCountPreference: RecordingCountPreferences,
    private val recordingPreviewStore: RecordingPreviewStore,
    private val featureFlagManager: FeatureFlagProvider,
) : ScreenRecorder.RecorderListener,
    RecordingStateController {

    /**
     * A new instance comes from recorderFactory in each prepareRecording call. Reading it before
     * the first prepareRecording throws UninitializedPropertyAccessException.
     */
    private lateinit var loomRecorder: ScreenRecorder
    /**
     * Set by createSession in prepareRecording. The callback coroutines read this field at the
     * moment they run instead of capturing it, unlike the recordingJob launch, which copies it
     * into a local first.
     */
    private lateinit var recordingSessionId: UUID

    // Master HLS playlist of the current session.
    private lateinit var playlistFile: File

    /**
     * Built per session by analyticsHelperFactory from the new session id.
     */
    private lateinit var analyticsHelper: SessionReport

    /**
     * The error handler passed to the start method that opened the session. onError invokes it
     * after the failure has been reported.
     */
    private lateinit var handleLoomRecorderError: () -> Unit

    /**
     * Read from V7_RECORDING_GATE in prepareRecording. When true, video and audio go to separate
     * segment and playlist files. When false, both segment paths use SEGMENT_COMBINED.
     */
    private var recordingGateEnabled = false

    /**
     * startAudioOnlyRecording requires this to be set through setRecordingProvider first;
     * otherwise checkNotNull throws IllegalStateException before any state change.
     */
    internal var recordingProvider: AudioRecordingBackgroundProvider? = null

    /**
     * The job that assigns the session's video id. stopRecording cancels and clears it.
     */
    private var recordingJob: Job? = null

    /**
     * One renderer lives for the whole lifetime of this helper and is shared across sessions.
     * Camera-only recording uses it as the frame source, setEncoderPreview feeds it, and release()
     * frees it.
     */
    private val renderer: VideoSurfaceListener = OpenGLRenderer()

    private val state = MutableStateFlow(RecordingStateController.State.IDLE)

    /**
     * Sets newState from any current state. The compare-and-set loop retries only so that the
     * logged previous state is the one actually replaced. It is used where no precondition
     * applies, such as in error handling and the finally block of onStopped.
     */
    private fun transitionState(newState: RecordingStateController.State) {
        var s: RecordingStateController.State
        do {
            s = state.value
        } while (!state.compareAndSet(
                s,
                newState
            )
        )
        Timber.d("[RecordingHelper] Transitioned from $s to $newState")
    }
    /**
     * Throws IllegalStateException unless the current state equals expectedState. If another
     * thread changes the state between the read and the set, the loop reads again, and the changed
     * value then fails the check. Example: calling pauseRecording while PAUSED throws "Cannot
     * transition from PAUSED to PAUSED".
     */
    private fun transitionFrom(expectedState: RecordingStateController.State, newState: RecordingStateController.State) {
        while(true) {
            val s = state.value
            if (s != expectedState) {
                throw IllegalStateException("Cannot transition from $s to $newState")
            }
            if (state.compareAndSet(
                    s,
                    newState
                )
            ) {
                break
            }
        }
        Timber.d("[RecordingHelper] Transitioned from $expectedState to $newState")
    }

    override fun onRecordingStarted() {
        // SessionReport has no plain start event: the start is reported with its orientation in onStarted.
        Timber.i("[%s] Recording started", recordingSessionId)
    }

    /**
     * The state moves first and the recorder call follows. Pausing releases the recorder, and
     * resumeRecording calls prepare on the same instance.
     */
    override fun pauseRecording() {
        transitionFrom(RecordingStateController.State.IN_PROGRESS, RecordingStateController.State.PAUSED)
        loomRecorder.release()
    }

    override fun resumeRecording() {
        transitionFrom(RecordingStateController.State.PAUSED, RecordingStateController.State.IN_PROGRESS)
        loomRecorder.prepare()
    }

    override fun setRecordingProvider(provider: AudioRecordingBackgroundProvider) {
        this.recordingProvider = provider
    }

    /**
     * The order matters: prepareRecording sets the session id and gate flag that the path getters
     * read, and the state must be INITIALIZING when prepareRecording returns for the IN_PROGRESS
     * transition to succeed. On success it returns the new session id; failures surface as
     * exceptions.
     */
    override suspend fun startAudioOnlyRecording(errorHandler: () -> Unit): UUID? {
        Timber.d("[RecordingHelper] Starting audio only recording")

        checkNotNull(recordingProvider)

        prepareRecording(errorHandler, RecordingSessionRepository.CaptureType.AUDIO)

        val videoPath = getVideoSegmentPath()
        val audioPath = getAudioSegmentPath()

        transitionFrom(RecordingStateController.State.INITIALIZING, RecordingStateController.State.IN_PROGRESS)

        val metrics = displayMetricsProvider.displayMetrics()
        loomRecorder.startRecordingWithAudio(
            RecordingSegmentSourceLambda(this),
            PrimarySegmentSourceLambda(this),
            metrics,
            displayMetricsProvider.screenHeight(),
            playlistFile,
            videoPath,
            audioPath
        )
        return recordingSessionId
    }

    /**
     * enableCamera only picks the session's CaptureType, either SCREEN_CAM or SCREEN. enableAudio
     * goes straight to the recorder, and recordingFunctionRef becomes the error handler that
     * onError calls.
     */
    override suspend fun startScreenRecording(
        mediaProjection: MediaProjection,
        recordingFunctionRef: () -> Unit,
        enableCamera: Boolean,
        enableAudio: Boolean
    ): UUID? {
        Timber.d("[RecordingHelper] Starting screen recording")

        val recordingMode = if (enableCamera) {
            RecordingSessionRepository.CaptureType.SCREEN_CAM
        } else {
            RecordingSessionRepository.CaptureType.SCREEN
        }

        prepareRecording(recordingFunctionRef, recordingMode)

        val videoPath = getVideoSegmentPath()
        val audioPath = getAudioSegmentPath()

        transitionFrom(RecordingStateController.State.INITIALIZING, RecordingStateController.State.IN_PROGRESS)

        val metrics = displayMetricsProvider.displayMetrics()
        loomRecorder.startProjection(
            mediaProjection,
            enableAudio,
            metrics,
            displayMetricsProvider.screenHeight(),
            playlistFile,
            videoPath,
            audioPath
        )
        return recordingSessionId
    }

    override fun getState(): StateFlow<RecordingStateController.State> = state.asStateFlow()

    /**
     * The cast always succeeds because renderer is initialized as an OpenGLRenderer.
     */
    override fun release() = (renderer as OpenGLRenderer).release()

    override fun setEncoderPreview(encoderPreview: Preview) {
        renderer.onFrame(encoderPreview)
    }

    /**
     * Same sequence as the other start methods, but it records frames from the shared renderer
     * that setEncoderPreview feeds.
     */
    override suspend fun startCameraOnlyRecording(errorHandler: () -> Unit): UUID? {
        Timber.d("[RecordingHelper] Starting camera only recording")

        prepareRecording(errorHandler, RecordingSessionRepository.CaptureType.CAM)

        val videoPath = getVideoSegmentPath()
        val audioPath = getAudioSegmentPath()

        transitionFrom(RecordingStateController.State.INITIALIZING, RecordingStateController.State.IN_PROGRESS)

        val metrics = displayMetricsProvider.displayMetrics()
        loomRecorder.startRecording(
            renderer,
            metrics,
            displayMetricsProvider.screenHeight(),
            playlistFile,
            videoPath,
            audioPath
        )
        return recordingSessionId
    }

    /**
     * Only the file name is queued for upload, not its path, and it is queued even when the file
     * is missing, in which case an error is logged first. Only a file that exists is handed to the
     * preview store.
     */
    override fun onHlsSegmentCreated(segmentFile: File) {
        Timber.i("[%s] Loom recorder created HLS segment: $segmentFile", recordingSessionId)
        coroutineScope.launch {
            if (!segmentFile.exists()) {
                Timber.e("[%s] Segment file does not exist", recordingSessionId)
            }
            recordingSegmentRepository.addPendingSegment(
                recordingUuid = recordingSessionId,
                segmentFileurl = segmentFile.name
            )

            if (segmentFile.exists()) {
                recordingPreviewStore.onSegmentAvailable(
                    recordingSessionId = recordingSessionId,
                    file = segmentFile
                )
            }
        }

    }

    override fun onCompleted() {
        // SessionReport has no completion event; the stop is reported in onStopped.
        Timber.i("[%s] Loom recorder completed", recordingSessionId)
    }

    /**
     * FAILED is set first, so an onStopped coroutine that runs afterwards takes its FAILED branch
     * and only clears the preview. Setup-stage errors leave canResume true: the recorder is not
     * stopped and the state ends in IDLE. Encoding and muxing errors stop the recorder and leave
     * FAILED until a later transitionState, such as the finally block of onStopped.
     */
    override fun onError(errorType: ScreenRecorder.RecordingStage) {
        coroutineScope.launch {
            transitionState(RecordingStateController.State.FAILED)
            var canResume = true
            when (errorType) {
                ScreenRecorder.RecordingStage.AUDIO_SOURCE_CREATION,
                    ScreenRecorder.RecordingStage.PIPELINE_CREATION,
                    ScreenRecorder.RecordingStage.PIPELINE_START -> {}

                ScreenRecorder.RecordingStage.VIDEO_ENCODING,
                ScreenRecorder.RecordingStage.MUXING,
                ScreenRecorder.RecordingStage.AUDIO_ENCODING
                -> {
                    canResume = false
                }
            }
            if (!canResume) {
                loomRecorder.stop()
            }
            // Detach this helper from the recorder.
            loomRecorder.configure(null)

            // Updates the session record for this failure before the report and error handler run.
            recordingSessionRepository.failStalled(recordingSessionId)

            Timber.e("[%s] Recording session stopped due to recorder error: %s", recordingSessionId, errorType)

            // Report error stage
            analyticsHelper.onFailed(
                when (errorType) {
                    // This when is an expression without else, so adding a value to RecordingStage
                    // will not compile until it is mapped here. Both PIPELINE_CREATION and
                    // PIPELINE_START map to COULD_NOT_CREATE_START_RECORDING_PIPELINE.
                    ScreenRecorder.RecordingStage.AUDIO_ENCODING -> SessionReport.TerminationCause.AUDIO_ENCODING
                    ScreenRecorder.RecordingStage.AUDIO_SOURCE_CREATION -> SessionReport.TerminationCause.AUDIO_SOURCE_CREATION
                    ScreenRecorder.RecordingStage.MUXING -> SessionReport.TerminationCause.MUXING
                    ScreenRecorder.RecordingStage.PIPELINE_CREATION,
                    ScreenRecorder.RecordingStage.PIPELINE_START -> SessionReport.TerminationCause.COULD_NOT_CREATE_START_RECORDING_PIPELINE
                    ScreenRecorder.RecordingStage.VIDEO_ENCODING -> SessionReport.TerminationCause.VIDEO_ENCODING
                }
            )
            handleLoomRecorderError()

            // Errors while setting up the pipeline return the helper to IDLE.
            if (canResume) {
                transitionState(RecordingStateController.State.IDLE)
                Timber.d("[RecordingHelper] transitioned to IDLE")
            }
        }
    }

    /**
     * The branch is chosen by the state at the time the coroutine runs. CANCELLING marks the
     * session cancelled, clears the preview and reports the cancel. FAILED only clears the
     * preview. Any other state, normally STOPPING, finalizes the upload and the session. Only
     * RuntimeException is caught and logged, and the finally block returns the state to IDLE in
     * every case.
     */
    override fun onStopped() {
        coroutineScope.launch {
            try {
                if (state.value == RecordingStateController.State.CANCELLING) {
                    recordingSessionRepository.markCancelled(recordingSessionId)

                    recordingPreviewStore.clearPreviewOf(recordingSessionId = recordingSessionId)
                    analyticsHelper.onCancelled()
                } else if (state.value == RecordingStateController.State.FAILED) {

                    recordingPreviewStore.clearPreviewOf(recordingSessionId = recordingSessionId)
                } else {

                    // Upload the HLS playlist file.
                    recordingSegmentRepository.addPendingSegment(
                        recordingUuid = recordingSessionId,
                        segmentFileurl = playlistFile.name
                    )

                    // Both branches queue the master playlist above and save it to the preview
                    // store with the flag. With the gate on, the video playlist is also queued,
                    // and the audio playlist is queued only if its file exists on disk.
                    if (!recordingGateEnabled) {
                        recordingPreviewStore.savePlaylist(
                            recordingSessionId,
                            playlistFile,
                            recordingGateEnabled
                        )
                    } else {

                        // Upload the HLS video playlist file.
                        recordingSegmentRepository.addPendingSegment(
                            recordingUuid = recordingSessionId,
                            segmentFileurl = recordingsDeviceStorage
                                .getPlaylistFile(recordingSessionId, HlsFileType.PLAYLIST_VIDEO)
                                .name
                        )
                        // Upload the HLS audio if needed
                        val audioPlaylist = recordingsDeviceStorage
                            .getPlaylistFile(recordingSessionId, HlsFileType.PLAYLIST_AUDIO)
                        if (audioPlaylist.exists()) {
                            recordingSegmentRepository.addPendingSegment(
                                recordingUuid = recordingSessionId,
                                segmentFileurl = audioPlaylist.name

                            )
                        }
                        recordingPreviewStore.savePlaylist(
                            recordingSessionId,
                            playlistFile,
                            recordingGateEnabled
                        )
                    }

                    // Finish the recording session.
                    recordingSessionRepository.stopAndReport(recordingSessionId)

                    analyticsHelper.onStopped()

                    incrementRecordingCount()
                }
            } catch (e: RuntimeException) {
                Timber.e(e, "[%s] Error on stopping recording", recordingSessionId)
            } finally {
                transitionState(RecordingStateController.State.IDLE)
                Timber.d("[RecordingHelper] transitioned to IDLE")
                afterRecordingStopped()
            }
        }
    }

    /**
     * Reads the stored count and writes count + 1, so 4 becomes 5. Only the completed-stop branch
     * of onStopped calls it.
     */
    private suspend fun incrementRecordingCount(){
        val count = recordingsCompletedCountPreference.getRecordingsCompletedCountPreference()
        recordingsCompletedCountPreference.setRecordingsCompletedCount(count = count + 1)
    }

    /**
     * Maps the recorder's orientation one-to-one onto SessionReport's. The session is marked in
     * progress before the preview and report calls.
     */
    override fun onStarted(orientation: ScreenRecorder.Orientation) {
        Timber.i("[%s] Loom recorder has started", recordingSessionId)
        coroutineScope.launch {
            recordingSessionRepository.markInProgress(recordingSessionId)
            recordingPreviewStore.onRecordingStarted(recordingSessionId)
            analyticsHelper.onStarted(when (orientation) {
                ScreenRecorder.Orientation.LANDSCAPE -> SessionReport.Orientation.LANDSCAPE
                ScreenRecorder.Orientation.PORTRAIT -> SessionReport.Orientation.PORTRAIT
            })
        }
    }

    /**
     * Returns without doing anything while INITIALIZING. From PAUSED or IN_PROGRESS it moves to
     * CANCELLING or STOPPING, depending on cancelled. Any other state, including IDLE, FAILED and
     * STOPPING, throws IllegalStateException. It then stops the recorder, detaches this listener,
     * cancels the video-id job and, if awaitIdle is set, waits for IDLE.
     */
    override suspend fun stopRecording(cancelled: Boolean, awaitIdle: Boolean) {
        // A recording that is still initializing is not stopped.
        if (state.value == RecordingStateController.State.INITIALIZING) {
            return;
        }

        val sourceState = setOf<RecordingStateController.State>(
            RecordingStateController.State.PAUSED,
            RecordingStateController.State.IN_PROGRESS
        )

        val targetState = if (cancelled) {
            RecordingStateController.State.CANCELLING
        } else {
            RecordingStateController.State.STOPPING
        }

        // Works the same way as transitionFrom, but accepts either state in sourceState.
        while (true) {
            val s = state.value
            if (s !in sourceState) {
                throw IllegalStateException("Cannot transition from $s to $targetState")
            }
            if (state.compareAndSet(
                    s,
                    targetState
                )
            ) {
                Timber.d("[RecordingHelper] Transitioned from $s to $targetState")
                break
            }
        }
        Timber.i("Loom Android recording stopped. Cancelled: $cancelled")

        loomRecorder.stop()
        loomRecorder.configure(null)
        recordingJob?.cancel()
        recordingJob = null
        if (awaitIdle) {
            awaitIdle()
        }

    }

    /**
     * Passes state, IDLE and WAIT_IDLE_TIMEOUT to awaitState and logs a warning when it returns
     * false. A timeout does not throw, so stopRecording still returns normally.
     */
    private suspend fun awaitIdle() {
        val reachedIdle = awaitState(
            stateFlow = state,
            desiredState = RecordingStateController.State.IDLE,
            durationMillis = WAIT_IDLE_TIMEOUT,
        )
        if (!reachedIdle) {
            Timber.w("Timed out after waiting for recoding helper to go back to idle")
        }
    }

    //
    // Private Methods
    //

    private fun getVideoSegmentPath(): String {
        // With the gate off, this getter and getAudioSegmentPath return the same SEGMENT_COMBINED
        // name, so the recorder receives one shared path for both.
        return if (recordingGateEnabled) {
            recordingsDeviceStorage.getSegmentFileName(recordingSessionId, HlsFileType.SEGMENT_VIDEO)
        } else {
            recordingsDeviceStorage.getSegmentFileName(recordingSessionId, HlsFileType.SEGMENT_COMBINED)
        }
    }

    private fun getAudioSegmentPath(): String {
        return if (recordingGateEnabled) {
            recordingsDeviceStorage.getSegmentFileName(recordingSessionId, HlsFileType.SEGMENT_AUDIO)
        } else {
            recordingsDeviceStorage.getSegmentFileName(recordingSessionId, HlsFileType.SEGMENT_COMBINED)
        }
    }

    /**
     * Creates the recording session and configures a new recorder for it.
     */
    private suspend fun prepareRecording(
        errorHandler: () -> Unit,
        recordingMode: RecordingSessionRepository.CaptureType
    ) {

        // Requires IDLE: from any other state it throws before touching anything. After the state
        // reaches INITIALIZING, any Throwable resets the state to IDLE and is rethrown, so the
        // helper can be started again.
        transitionFrom(
            RecordingStateController.State.IDLE, RecordingStateController.State.INITIALIZING
        )

        try {
        handleLoomRecorderError = errorHandler

        // Resolution is chosen from the screen's pixel count.
        val metrics = displayMetricsProvider.displayMetrics()
        // Example: a 1080×2400 screen has 2,592,000 pixels, which is at least 1080×1920
        // (2,073,600) and below 1440×2560 (3,686,400), so the result is _1080p. The ranges
        // together cover every Int value, so the else branch is never taken.
        val pixels = metrics.widthPixels * metrics.heightPixels
        val resolution = when {
            pixels < 480 * 640 -> RecordingSessionRepository.ResolutionOption._360p
            pixels in 480 * 640 until 720 * 1280 -> RecordingSessionRepository.ResolutionOption._480p
            pixels in 720 * 1280 until 1080 * 1920 -> RecordingSessionRepository.ResolutionOption._720p
            pixels in 1080 * 1920 until 1440 * 2560 -> RecordingSessionRepository.ResolutionOption._1080p
            pixels in 1440 * 2560 until 2160 * 3840 -> RecordingSessionRepository.ResolutionOption._1440p
            pixels >= 2160 * 3840 -> RecordingSessionRepository.ResolutionOption._2160p
            else -> throw IllegalStateException("Unreachable")
        }

        recordingSessionId = recordingSessionRepository.createSession(resolution, recordingMode)
        analyticsHelper = analyticsHelperFactory(recordingSessionId)

        // The session id and report are copied into locals so that the launched job keeps this
        // session's values even if the fields are reassigned for a later session.
        val sessionId = recordingSessionId
        val analytics = analyticsHelper
        recordingJob = coroutineScope.launch {
            assignRecordingSessionVideoId(recordingSessionRepository, sessionId, analytics)
        }

        recordingsDeviceStorage.getSessionDir(recordingSessionId)
        playlistFile = recordingsDeviceStorage.getPlaylistFile(recordingSessionId, HlsFileType.PLAYLIST_MASTER)


        // first() suspends until the flag flow emits, and the value is read once per session.
        recordingGateEnabled = featureFlagManager.hasFeatureFlag(FeatureFlagKey.V7_RECORDING_GATE).first()

        // configure(this) registers the helper as the new recorder's listener. stopRecording and
        // onError undo this with configure(null).
        loomRecorder = recorderFactory()
        loomRecorder.configure(this)
        } catch (e: Throwable) {
            // Setup did not finish, so the helper returns to IDLE and can be started again.
            transitionState(RecordingStateController.State.IDLE)
            throw e
        }
    }

    companion object {
        /**
         * Passed as the timeout to awaitState in awaitIdle.
         */
        private val WAIT_IDLE_TIMEOUT = 2000L;
    }
}
