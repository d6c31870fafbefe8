/*
 * Drives the recording deck screen as a Mavericks view model that holds RecordingViewState and
 * turns UI calls into state reducers and recording calls. Camera and audio recording go through a
 * RecordingStateController built at construction, screen recording through a separate
 * RecordingController, and file uploads through job classes that receive this view model. Many
 * actions are handed to small classes in the package that take the view model itself, so setState
 * and the coroutine scope are re-exposed as internal members. The view model also observes the
 * process lifecycle so that a camera or audio recording is acted on when the app stops, and it
 * undoes that registration and releases the helper in onCleared.
 */
package com.rennonix.recording.ui

import android.net.Uri
import android.util.DisplayMetrics
import android.view.Surface
import androidx.camera.core.Preview
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.capabilities.CapabilitiesManager
import com.rennonix.commonui.DisplayInfo
import com.rennonix.fileuploading.ContentUriAccessor
import com.rennonix.fileuploading.UploadJobStore
import com.rennonix.fileuploading.UploadSessionRepository
import com.rennonix.preferences.CountdownPreferences
import com.rennonix.preferences.RecordingTipPreferences
import com.rennonix.useraccount.UserAccountRepository
import app.config.DeviceInfo
import app.config.UrlResolver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.rennonix.uploading.HlsUploader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ag.RecordingController
import com.rennonix.recording.data.RecordingHelperFactory
import com.rennonix.recording.data.AudioRecordingBackgroundProvider
import com.rennonix.recording.data.RecordingStateController
import timber.log.Timber
import kotlin.jvm.internal.Ref
import app.keyevent.MiscUtils
import app.videocomments.CommentRepository

class RecordingDeckViewModel @AssistedInject internal constructor(
    @Assisted initialState: RecordingViewState,
    @Assisted internal val recordingType: RecordingSource?,
    @Assisted internal val replyInfo: RecordingReplyInfo?,
    internal val displayMetricsProvider: DisplayInfo,
    internal val analyticsLogger: AnalyticsLogger,
    internal val hlsUploader: HlsUploader,
    internal val userAccountRepository: UserAccountRepository,
    internal val cdnURLResolver: UrlResolver,
    internal val commentsRepository: CommentRepository,
    recordingHelperFactory: RecordingHelperFactory,
    internal val fileUploadSessionRepository: UploadSessionRepository,
    internal val screenRecordingClient: RecordingController,
    internal val hasSeenRecordingUseCaseTipsPreference: RecordingTipPreferences,
    internal val videoFileUploader: UploadJobStore,
    internal val videoFileContentResolver: ContentUriAccessor,
    internal val showRecordingCountdownPreference: CountdownPreferences,
    internal val userCoroutineScope: CoroutineScope,
    @Assisted internal val ioDispatcher: CoroutineDispatcher,
    internal val deviceInfo: DeviceInfo,
    internal val capabilitiesManager: CapabilitiesManager,
): MavericksViewModel<RecordingViewState>(initialState), DefaultLifecycleObserver {
    /**
     * The helper runs on its own scope built from the injected dispatcher, separate from
     * viewModelScope, so it has to be released explicitly in onCleared; the lambda only logs when
     * a recording stops.
     */
    internal val recordingHelper: RecordingStateController = recordingHelperFactory.createRecordingHelper(CoroutineScope(ioDispatcher)) { Timber.i("recording stopped") }

    init {
        // Observing the process lifecycle rather than an activity means onStop fires when the
        // whole app leaves the foreground; onCleared must remove this observer again, or the
        // process owner keeps the view model alive.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // These three launches run concurrently on viewModelScope, so nothing here orders the
        // screen-recording check, the data fetch and the avatar fetch relative to each other or to
        // the setState below.
        viewModelScope.launch {
            CheckScreenRecordingStateCoroutine()
        }
        // The initial mode comes from the navigation argument, and the visible options depend on
        // whether this is a reply.
        val initialScreen = RecordingSourceMapper.toRecordingMode(recordingType)
        val options = this.buildRecordingOptions(replyInfo = replyInfo)
        setState(SetSelectedScreenState(recordingTypeSelectorVisibility = options, selectedScreenType = initialScreen))
        viewModelScope.launch {
            FetchDataSuspendLambda(this@RecordingDeckViewModel).invoke(this)
        }
        viewModelScope.launch {
            FetchAvatarUrlCoroutine()
        }
    }

    private suspend fun CheckScreenRecordingStateCoroutine() {
        // Inside this member the call with an argument resolves to the class constructor of the
        // same name, since the member function takes none; the same holds for the avatar wrapper
        // below.
        return CheckScreenRecordingStateCoroutine(this@RecordingDeckViewModel).invoke()
    }

    private suspend fun FetchAvatarUrlCoroutine() {
        return FetchAvatarUrlCoroutine(this@RecordingDeckViewModel).invoke()
    }

    /**
     * With the preference on, this suspends for about three seconds while runCountdown ticks; with
     * it off it returns at once.
     */
    internal suspend fun startCountdownIfEnabled() {
        if (showRecordingCountdownPreference.getShowRecordingCountdown()) {
            runCountdown()
        }
    }

    /**
     * @param replyInfo - if replying to video, pass in the video to base the available recording types on.
     */
    fun buildRecordingOptions(replyInfo: RecordingReplyInfo?) : RecordingTypeSelectorVisibility {
        // if replyInfo is not null the user is replying to a video, so camera and upload are hidden.
        return RecordingTypeSelectorVisibility(
            showScreenRecording = true,
            showCameraRecording = replyInfo == null,
            showAudioRecording = with(MiscUtils) { this@RecordingDeckViewModel.deviceInfo.isNotXiaomi() },
            showUploadVideo = replyInfo == null)
    }

    /**
     * Starts camera or audio recording (indicated by [audioRecording]) in a coroutine scoped to the ViewModel.
     *
     * @param audioRecording - if true, audio only is recorded; otherwise the camera is recorded.
     */
    fun startCameraOrAudioRecording(audioRecording: Boolean) {
        // Order matters here: the selector is hidden first, then the optional countdown runs, and
        // only after it does isRecording become true and the helper start, so the session id lands
        // in state last.
        viewModelScope.launch {
            setState {
                copy(recordingTypeSelectorVisibility = RecordingTypeSelectorVisibility.noneVisible)
            }
            startCountdownIfEnabled()
            // The countdown is cleared here whether or not a countdown ran.
            setState {
                copy(isRecording = true, countdownSecondsLeft = null)
            }

            // record from audio or camera, based on user selection.
            val sessionId = if (audioRecording) {
                // handleRecordingError is passed as the failure callback; a null session id from
                // either call leaves recordingSessionId null.
                recordingHelper.startAudioOnlyRecording(::handleRecordingError)
            } else {
                recordingHelper.startCameraOnlyRecording(::handleRecordingError)
            }
            setState {
                copy(recordingSessionId = sessionId?.toString())
            }
            if (audioRecording) {
                Timber.i("audio recording started")
            } else {
                Timber.i("camera recording started")
            }
        }
    }

    /**
     * Used only as the error callback given to the helper's start calls.
     */
    private fun handleRecordingError() = setState(ClearErrorStateLambda(this))

    /**
     * The IntRef is shared with the reducer so each setState sees the current count: it shows 3,
     * waits one second, drops to 2, and so on; once it reaches 0 the loop exits, so 0 itself is
     * never pushed and the flags are cleared instead.
     */
    private suspend fun runCountdown() {
        val secondsLeft = Ref.IntRef()
        secondsLeft.element = 3
        while (secondsLeft.element > 0) {
            setState(SetElapsedSecondsReducer(secondsLeft))
            delay(1000L)
            secondsLeft.element--
        }
        setState(ViewStateFlagReducer.clearFlags)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The state is read at the moment of stop, so the selected mode decides whether the pause
        // handler runs; screen and upload modes are left untouched.
        withState { state ->
            // only camera and audio recordings are handled when the app goes to the background
            when (state.selectedScreen) {
                // This is the same handler pauseRecording uses, so a background stop behaves like
                // the user tapping pause.
                RecordingMode.CAMERA, RecordingMode.AUDIO -> withState(PauseRecordingHandler(this@RecordingDeckViewModel))
                else -> Unit
            }
        }
    }

    override fun onCleared() {
        // The observer is removed before the helper is released, so a late onStop cannot reach a
        // released helper.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        recordingHelper.release()
        super.onCleared()
    }

    var previewUri: Uri? = null

    /**
     * setState is protected in MavericksViewModel; this lets the package's helper classes apply
     * reducers to this view model.
     */
    internal fun setRecordingState(reducer: RecordingViewState.() -> RecordingViewState) = setState(reducer)

    /**
     * Gives the same helper classes viewModelScope, so their work is cancelled with the view
     * model.
     */
    internal val scope: CoroutineScope get() = viewModelScope

    internal val cdnUrlResolver: UrlResolver get() = cdnURLResolver

    fun setAudioRecordingBackgroundProvider(provider: AudioRecordingBackgroundProvider) =
        recordingHelper.setRecordingProvider(provider)

    /**
     * Reads the current state once and hands it to the pause handler.
     */
    fun pauseRecording() = withState(PauseRecordingHandler(this))

    fun getDisplayMetrics(): DisplayMetrics = displayMetricsProvider.displayMetrics()

    /** The camera use cases keep the display's natural orientation. */
    fun getCameraRotation(): Int = Surface.ROTATION_0

    /**
     * Connects the CameraX Preview use case to the helper's encoder.
     */
    fun connectCameraPreview(preview: Preview) = recordingHelper.setEncoderPreview(preview)

    fun setSelectedScreen(screen: RecordingMode) = setState(SetScreenTypeReducer(screen))

    fun switchCameraLens() = setState(SwitchLensReducer(this))

    fun resumeRecording() = withState(ResumeRecordingHandler(this))

    fun toggleCameraRecording() = toggleRecording(audioRecording = false)

    fun toggleAudioRecording() = toggleRecording(audioRecording = true)

    /**
     * One state snapshot picks the branch: while recording, the stop runs in a coroutine;
     * otherwise a new camera or audio recording starts with the given kind.
     */
    private fun toggleRecording(audioRecording: Boolean) = withState { state ->
        if (state.isRecording) {
            viewModelScope.launch { StopRecordingSuspend(this@RecordingDeckViewModel)() }
        } else {
            startCameraOrAudioRecording(audioRecording)
        }
    }

    /**
     * Screen recording is stopped through its own client, not through recordingHelper.
     */
    fun stopScreenRecording() = screenRecordingClient.stopRecording()

    /** Cancels the camera or audio recording in progress and shows the recording options again. */
    fun discardRecording() {
        // Launched because cancelRecording suspends until the helper has stopped.
        viewModelScope.launch { cancelRecording() }
    }

    /** Cancels the camera or audio recording in progress and starts a new one of the same kind. */
    fun restartRecording() = withState { state ->
        viewModelScope.launch {
            // Cancelling is awaited before the new start, so the old and new recordings never run
            // at once; the kind comes from the state captured before the launch, and any mode
            // other than AUDIO restarts as camera.
            cancelRecording()
            startCameraOrAudioRecording(audioRecording = state.selectedScreen == RecordingMode.AUDIO)
        }
    }

    private suspend fun cancelRecording() {
        // The flags mark the stop as a cancellation and ask the helper to await idle, so the state
        // below is reset only after the helper has stopped.
        recordingHelper.stopRecording(cancelled = true, awaitIdle = true)
        setState {
            // The options are rebuilt from the same replyInfo as in init, so a reply still hides
            // camera and upload after a cancel.
            copy(
                isRecording = false,
                isPaused = false,
                recordingSessionId = null,
                showDiscardRecordingConfirmationDialog = false,
                recordingTypeSelectorVisibility = buildRecordingOptions(replyInfo),
            )
        }
    }

    /** Posts the recorded reply on the video it answers, then leaves the deck. */
    fun commitReply() = onRecordingDeckStarted()

    /** Drops the recorded reply and shows the recording options again. */
    fun discardReply() = setState {
        // Clearing the session id here also drops the reference to the recorded reply before the
        // options come back.
        copy(showCommitReplySelector = false, recordingSessionId = null, recordingTypeSelectorVisibility = buildRecordingOptions(replyInfo))
    }

    /**
     * Flips the flag in state only; the screen recording reads it when started.
     */
    fun toggleScreenRecordingCamera() = setState { copy(withCamera = !withCamera) }

    fun toggleScreenRecordingMicrophone() = setState { copy(withMicrophone = !withMicrophone) }

    fun uploadFile(uri: Uri) = UploadFileJob(this, uri).upload()

    /**
     * A picked video takes the same upload path as uploadFile.
     */
    fun onVideoPicked(uri: Uri) = uploadFile(uri)

    fun startFileUpload() {
        // The upload action suspends, so it runs on viewModelScope and stops if the view model is
        // cleared.
        viewModelScope.launch { StartFileUploadAction(this@RecordingDeckViewModel)() }
    }

    fun hideUseCaseTips() = FetchDataFunctionReference(this)()

    fun markFileUploadConfirmationDialogAsSeen() = setState(StateReducer.pickerState)

    /**
     * These mark-as-seen calls only reset the flag that shows the matching dialog or error.
     */
    fun markFileTooLargeErrorAsSeen() = setState { copy(showFileTooLargeError = false) }

    fun markRecordingErrorAsSeen() = setState { copy(showRecordingError = false) }

    fun showDiscardRecordingConfirmationDialog() = setState { copy(showDiscardRecordingConfirmationDialog = true) }

    fun hideDiscardRecordingConfirmationDialog() = setState(ResetRecordingState)

    companion object : MavericksViewModelFactory<RecordingDeckViewModel, RecordingViewState> {
        // Mavericks calls this with the initial state; the assisted factory comes from the
        // activity's dependencies, the recording type and reply info come from the navigation
        // arguments, and Dispatchers.IO becomes the dispatcher that also backs recordingHelper's
        // scope.
        override fun create(viewModelContext: ViewModelContext, state: RecordingViewState): RecordingDeckViewModel {
            val activity = ComposeUtils.dependencies<RecordingUiDependencies>(viewModelContext.activity)
            val navArgs = viewModelContext.args<RecordingDeckNavArgs>()
            val recordingType = navArgs.recordingType
            val replyInfo = navArgs.replyInfo
            return activity.recordingDeckViewModelFactory.create(state, recordingType, replyInfo, Dispatchers.IO)
        }
    }
}
