package com.rennonix.recording.ui

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.app.ui.dependencies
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
import hls.HlsUploader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recording.RecordingHelperConfig
import recording.RecordingHelperFactory
import recording.RecordingStateController
import recording.ScreenRecordingClient
import timber.log.Timber
import app.keyevent.MiscUtils
import app.videocomments.CommentRepository

class RecordingDeckViewModel @AssistedInject constructor(
    @Assisted initialState: RecordingViewState,
    @Assisted private val recordingType: RecordingSource,
    @Assisted private val replyInfo: RecordingReplyInfo?,
    private val displayMetricsProvider: DisplayInfo,
    private val analyticsLogger: AnalyticsLogger,
    private val hlsUploader: HlsUploader,
    private val userAccountRepository: UserAccountRepository,
    private val cdnURLResolver: UrlResolver,
    private val commentsRepository: CommentRepository,
    recordingHelperFactory: RecordingHelperFactory,
    private val fileUploadSessionRepository: UploadSessionRepository,
    private val screenRecordingClient: ScreenRecordingClient,
    private val hasSeenRecordingUseCaseTipsPreference: RecordingTipPreferences,
    private val videoFileUploader: UploadJobStore,
    private val videoFileContentResolver: ContentUriAccessor,
    private val showRecordingCountdownPreference: CountdownPreferences,
    private val userCoroutineScope: CoroutineScope,
    @Assisted private val ioDispatcher: CoroutineDispatcher,
    private val deviceInfo: DeviceInfo,
    private val capabilitiesManager: CapabilitiesManager,
): MavericksViewModel<RecordingViewState>(initialState), DefaultLifecycleObserver {
    /**
     * The helper gets its own scope on ioDispatcher, separate from viewModelScope, so cancelling
     * viewModelScope does not cancel the helper's work.
     */
    private val recordingHelper: RecordingStateController = recordingHelperFactory.create(CoroutineScope(ioDispatcher), RecordingHelperConfig.DEFAULT)

    init {
        // This observes the process lifecycle, so onStop fires when the whole app goes to the
        // background, not when one screen stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        viewModelScope.launch {
            CheckScreenRecordingStateCoroutine()
        }
        // The screen preselected on open follows the recording source from the nav args.
        val initialScreen = RecordingSourceMapper.toRecordingMode(recordingType)
        val options = this.buildRecordingOptions(replyInfo = replyInfo)
        // Options and the initial screen are set in one reducer, so no state holds one without the
        // other.
        setState {
            SetSelectedScreenState(availableReplyOptions = options, selectScreen = initialScreen)
        }
        viewModelScope.launch {
            FetchDataSuspendLambda(this@RecordingDeckViewModel)
        }
        viewModelScope.launch {
            FetchAvatarUrlCoroutine()
        }
    }

    private suspend fun CheckScreenRecordingStateCoroutine() {
        return CheckScreenRecordingStateCoroutine(this@RecordingDeckViewModel)
    }

    private suspend fun FetchAvatarUrlCoroutine() {
        return FetchAvatarUrlCoroutine(this@RecordingDeckViewModel)
    }

    /**
     * With the preference off, recording starts at once without a countdown.
     */
    private suspend fun startCountdownIfEnabled() {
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
            screen = true,
            camera = replyInfo == null,
            audio = MiscUtils.supportsAudioRecording(this.deviceInfo),
            upload = replyInfo == null)
    }

    /**
     * Starts camera or audio recording (indicated by [audioRecording]) in a coroutine scoped to the ViewModel.
     *
     * @param audioRecording - if true, audio only is recorded; otherwise the camera is recorded.
     */
    fun startCameraOrAudioRecording(audioRecording: Boolean) {
        // The steps below run in order inside one coroutine; cancelling viewModelScope stops them,
        // even mid-countdown.
        viewModelScope.launch {
            // Type options are hidden before the countdown, so the user cannot switch type once
            // recording is underway.
            setState {
                copy(availableReplyOptions = RecordingTypeSelectorVisibility.noneVisible)
            }
            startCountdownIfEnabled()
            // isCountingDown is cleared here whether or not a countdown ran.
            setState {
                copy(isRecordingCameraOrAudio = true, isCountingDown = false)
            }

            // record from audio or camera, based on user selection.
            val sessionId = if (audioRecording) {
                recordingHelper.startAudioRecording(::handleRecordingError)
            } else {
                recordingHelper.startCameraRecording(::handleRecordingError)
            }
            // The id is stored only after the helper returns, so it is unset during the countdown
            // and start.
            setState {
                copy(recordingSessionId = sessionId.toString())
            }
            if (audioRecording) {
                Timber.i("audio recording started")
            } else {
                Timber.i("camera recording started")
            }
        }
    }

    private fun handleRecordingError() = setState { ClearErrorStateLambda(this) }

    /**
     * This shows 3, 2, 1, each for one second, so recording starts about 3 s after the tap.
     */
    private suspend fun runCountdown() {
        var secondsLeft = 3
        while (secondsLeft > 0) {
            setState { SetElapsedSecondsReducer(secondsLeft) }
            delay(1000L)
            secondsLeft--
        }
        setState(ViewStateFlagReducer.clearFlags)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Only camera and audio are paused when the app goes to the background; screen recording
        // keeps running.
        withState { state ->
            // only camera and audio recordings are handled when the app goes to the background
            when (state.selectedScreen) {
                RecordingMode.CAMERA, RecordingMode.AUDIO -> withState(PauseRecordingHandler(this@RecordingDeckViewModel))
                else -> Unit
            }
        }
    }

    var previewUri: Uri? = null

    companion object : MavericksViewModelFactory<RecordingDeckViewModel, RecordingViewState> {
        override fun create(viewModelContext: ViewModelContext, state: RecordingViewState): RecordingDeckViewModel {
            // This throws ClassCastException if the activity's dependencies do not implement
            // RecordingDependencies.
            val activity = viewModelContext.activity.dependencies() as RecordingDependencies
            val navArgs = viewModelContext.args<RecordingDeckNavArgs>()
            val recordingType = navArgs.recordingType
            val replyInfo = navArgs.replyInfo
            // Dispatchers.IO becomes ioDispatcher, which backs the recording helper's scope.
            return activity.getRecordingConfig().create(state, recordingType, replyInfo, Dispatchers.IO)
        }
    }
}
