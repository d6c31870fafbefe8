/*
 * Keeps one ExoPlayer at a time for a video screen and ties it to the process lifecycle. onStart
 * builds a player with its listeners, onStop releases it unless it is playing, and onCleared
 * releases it and logs exit telemetry. Each release saves speed, item index, position and play
 * state into playerSnapshot and marks the state uninitialized. Player setup runs through
 * initializePlayerCoroutine, which is called from onStart and from a state collector once video
 * information exists. The internal fields and the updateState, readState and executeIntoState
 * hooks let companion listeners and coroutines share this state.
 */
package com.rennonix.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.config.MaskedPassword
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.i18n.StringResources
import com.rennonix.location.LocationProvider
import com.rennonix.player.internal.PlayerSegmentTracker
import com.rennonix.preferences.ViewerPreferences
import com.rennonix.rateprompt.data.RatePromptManager
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.media.data.VideosMediaRepository
import com.rennonix.videos.metadata.data.StreamingInfo
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import com.rennonix.videos.metadata.data.VideoMetadataRepository.VideoResult
import com.rennonix.videos.metadata.data.VideoMetadataRepository.CaptionsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit

class PlayerViewModel(
    initialState: PlayerViewState,
    internal val videoId: String,
    navigationSource: VideoSource,
    internal val initialVideoPositionInSecs: Int?,
    internal val playerFactory: ExoPlayerFactory,
    internal val playerNotificationManagerFactory: PlaybackSourceFactory,
    ratePromptManager: RatePromptManager?,
    internal val videosMetadataRepository: VideoMetadataRepository,
    internal val analyticsLogger: AnalyticsLogger,
    internal val userSession: UserAccount?,
    internal val mediaSourceFactory: PlayerMediaLoader,
    internal val mediaDataRepository: VideosMediaRepository?,
    internal val preferencesStore: ViewerPreferences?,
    internal val resources: StringResources,
    locationProvider: LocationProvider,
) : MavericksViewModel<PlayerViewState>(initialState), DefaultLifecycleObserver {
    /** Lets this view model's split-out listeners and coroutines apply a state change. */
    internal fun updateState(reducer: PlayerViewState.() -> PlayerViewState) = setState(reducer)

    /** Lets this view model's split-out listeners read the current state. */
    internal fun readState(action: (PlayerViewState) -> Unit) = withState(action)

    /** Lets this view model's split-out coroutines run a flow into the state. */
    internal fun <T> executeIntoState(flow: Flow<T>, reducer: PlayerViewState.(Async<T>) -> PlayerViewState): Job =
        flow.execute(reducer = reducer)

    /** The view model's own scope, for the screen's split-out actions. */
    internal val scope: CoroutineScope get() = viewModelScope

    /**
     * Null whenever no player is live; the calls through ?. below then do nothing until onStart
     * sets it again.
     */
    internal var exoPlayer: ExoPlayer? = null
    internal var playbackJob: NotificationPlayerBinder? = null
    internal var loadJob: Job? = null
    internal val playbackAnalytics =
        VideoViewRegistrationHelper(
            videoId,
            navigationSource,
            ScreenSource.VIDEO_DETAILS,
            viewModelScope,
            ratePromptRepository = ratePromptManager,
            eventTracker = analyticsLogger,
            videosMetadataRepository = videosMetadataRepository,
        )
    internal val telemetry =
        PlayerAnalyticsListener(
            sessionId = videoId,
            eventTracker = analyticsLogger,
            locationProvider = locationProvider,
        )

    internal var pendingStreamUrl: String? = null
    internal var started = false
    /**
     * Defaults are normal speed, first item, position 0 and not playing; releasePlayer overwrites
     * it each time a player is released.
     */
    internal var playerSnapshot = PlayingInfo(1.0F, 0, 0L, false)

    internal var streamingVideo: StreamingInfo? = null
    internal var cachedFile: File? = null
    internal var mediaMetadata: MediaMetadata? = null
    internal var positionJob: Job? = null

    init {
        // Observing the process lifecycle means onStart and onStop follow the whole app entering
        // and leaving the foreground, not this screen alone; onCleared removes the observer so the
        // process owner stops holding this view model.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        telemetry.startTime = Instant.now()
        telemetry.source = locationProvider.getLocationInfo()?.countryCode

        // Initialize the player once the video information is available
        viewModelScope.launch {
            // Each emission that has video information and a live player launches
            // initializePlayerCoroutine on Main, so it can run more than once over the view
            // model's life.
            stateFlow.collect { state: PlayerViewState ->
                if (state.isVideoInformationAvailable && exoPlayer != null) {
                    viewModelScope.launch(Dispatchers.Main) {
                        initializePlayerCoroutine()
                    }
                }
            }
        }
        // Load media information asynchronously
        viewModelScope.launch {
            // The first fetch runs without a password; fetchData can supply one later.
            fetchDataCoroutine(null)
        }
    }


    fun onPositionChanged(position: Int?) {
        if (!videosMetadataRepository.isSignedIn()) return
        // Cancelling the previous job means that rapid calls, say with positions 10, 11 and 12,
        // leave only the write for 12 running if the earlier ones have not finished.
        positionJob?.cancel(null)
        positionJob =
            viewModelScope.launch {
                updateLastWatchTime(position)
            }
    }

    override fun onCleared() {
        super.onCleared()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        releasePlayer()
        telemetry.reportRebufferSummary()
        telemetry.eventTracker.log(
            ExitBeforeVideoPlayableEvent(
                telemetry.sessionId,
                telemetry.screenName,
                telemetry.videoId,
                telemetry.isDownloaded,
                telemetry.source,
                telemetry.isPlayReady,
                    if (!telemetry.isPlayReady) {
                        // Elapsed time is sent only when playback never became ready: a startTime
                        // at 0 ms and a now of 2,500 ms gives 2500. Once ready, or with no
                        // startTime, the value is null.
                        telemetry.startTime?.let { ChronoUnit.MILLIS.between(it, telemetry.clock.now()) }
                    } else {
                        null
                    },
            ),
        )
    }

    /** Cancels the running load, so that a new fetch replaces it. */
    fun clearJob() {
        loadJob?.cancel()
    }

    /** Loads the video and its transcript again, with [password]. */
    fun fetchData(password: MaskedPassword?) {
        viewModelScope.launch { fetchDataCoroutine(password) }
    }

    fun pauseIfPlaying(): Boolean {
        // A missing player counts as not playing; the returned flag lets a caller call
        // resumePlayback only when this call paused something.
        val isPlaying = exoPlayer?.isPlaying == true
        if (isPlaying) {
            exoPlayer?.pause()
        }
        return isPlaying
    }

    fun resumePlayback() {
        exoPlayer?.play()
    }

    /**
     * Jumps to a second of the video, as a tap on a comment's time or a transcript phrase asks,
     * and plays from there. Without a player nothing happens.
     */
    fun seekAndPlayAtVideoPosition(positionInSecs: Int) {
        exoPlayer?.let {
            // Seconds become milliseconds as a Long, so 90 seeks to 90000 and large values cannot
            // overflow Int.
            it.seekTo(positionInSecs * 1000L)
            it.play()
        }
    }

    fun releasePlayer() {
        // The notification binder drops the player first, so it is not left holding a released
        // one.
        playbackJob?.setPlayer(null)
        exoPlayer?.let {
            val resumePlayback = it.isPlaying
            // An ended video is saved with position 0 rather than its end position.
            val playbackPosition = if (it.playbackState == Player.STATE_ENDED) 0L else it.currentPosition
            if (resumePlayback) {
                it.pause()
            }
            playerSnapshot =
                PlayingInfo(
                    it.playbackParameters.speed,
                    it.currentMediaItemIndex,
                    playbackPosition,
                    resumePlayback,
                )
            it.release()
        }

        // Clearing the reference turns the other player calls into no-ops until onStart creates a
        // new player.
        exoPlayer = null
        started = false
        setState {
            copy(isPlayerInitialized = false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releasePlayer()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // recreate the player just in case
        if (exoPlayer != null) {
            // Any player still present is released first, which saves its snapshot, so only one
            // instance is alive at a time.
            releasePlayer()
        }

        // initialize a new exoPlayer instance
        exoPlayer =
            playerFactory.create().apply {
                // Each new player gets fresh event and segment listeners, while the single
                // telemetry object is reattached to every player.
                addListener(
                    PlayerEventListener(this@PlayerViewModel),
                )
                addAnalyticsListener(
                    PlayerSegmentTracker(videoId, videosMetadataRepository),
                )
                addAnalyticsListener(PlayerEventHandler(this@PlayerViewModel))
                addAnalyticsListener(telemetry)
            }

        // attempt initializing the player
        viewModelScope.launch(Dispatchers.Main) {
            // If video information is not yet available, the collector in init makes this call
            // again once it is.
            initializePlayerCoroutine()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // A playing player survives backgrounding, while a paused or ended one is released; with
        // no player, null == false is false and nothing happens.
        if (exoPlayer?.isPlaying == false) {
            releasePlayer()
        }
    }

    companion object : MavericksViewModelFactory<PlayerViewModel, PlayerViewState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: PlayerViewState,
        ): PlayerViewModel {
            // findEntryPointOrNull is tried first; the cast throws ClassCastException if the
            // component is not a PlayerHost.
            val host = viewModelContext.activity.let { ComposeUtils.findEntryPointOrNull(it) ?: ComposeUtils.findEntryPoint(it) } as PlayerHost
            val args = viewModelContext.args<VideoNavArgs>()
            // Construction goes to the host's playerItemFactory with the video id, navigation
            // source and start position taken from the navigation arguments.
            return host.playerItemFactory.create(
                initialState = state,
                videoId = args.id,
                source = args.navigationSource,
                initialVideoPositionInSecs = args.initialVideoPositionInSecs,
            )
        }
    }

    data class CombineResult(
        val getVideoAndStreamingUrlResult: Pair<VideoResult, StreamingInfo?>,
        val getVideoTranscriptResult: CaptionsResult,
    )
}
