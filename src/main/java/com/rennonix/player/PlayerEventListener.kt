/*
 * Maps each player callback to a stateless update function passed to viewModel.updateState, and
 * drives analytics through viewModel.playbackAnalytics. When playback starts, the position is
 * published after one second, and then a PositionUpdateJob chain repeats each second while the
 * player plays. When it stops, the position is recorded in seconds and the view is marked paused.
 * Reaching READY builds the duration text, ENDED logs the viewed event and the completion action,
 * and any other state clears the post-play flag.
 */
package com.rennonix.player

import androidx.media3.common.C
import androidx.media3.common.Player
import com.rennonix.videos.metadata.data.VideoViewedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the player view state and the playback analytics in sync with the player.
 */
class PlayerEventListener(
    private val viewModel: PlayerViewModel,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            val pa = viewModel.playbackAnalytics
            // The start action is launched only while hasStarted is false, so later resumes do not
            // report a new start.
            if (!pa.hasStarted) {
                // Runs in the analytics object's own coroutine scope rather than viewModelScope.
                pa.coroutineScope.launch { RegisterViewStartedAction(pa).execute() }
            }
            // Reattaches the current player each time playback starts, and a null exoPlayer is
            // passed on as is.
            viewModel.playbackJob?.setPlayer(viewModel.exoPlayer)
            // Publish the position after a second, then keep polling while playing.
            viewModel.viewModelScope.launch {
                delay(1000)
                // Publishes 0 if the player is gone by then; the PositionUpdateJob that follows
                // stops by itself once the player is no longer playing.
                viewModel.updateState(SeekStateUpdate(viewModel.exoPlayer?.currentPosition ?: 0L))
                viewModel.viewModelScope.launch { PositionUpdateJob(viewModel).run() }
            }
            // Applied at once, a second before the first position update.
            viewModel.updateState(PlayingStateUpdate.PLAYING_STATE)
        } else {
            // Integer division truncates to whole seconds, so 12345 ms is reported as 12.
            viewModel.onPositionChanged(((viewModel.exoPlayer?.currentPosition ?: 0L) / 1000).toInt())
            viewModel.updateState(PausedStateUpdate.PAUSED_STATE)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // C.TIME_UNSET, an unknown duration, becomes null, so no duration text is built.
                val videoDurationInMs =
                    if (viewModel.exoPlayer?.duration == C.TIME_UNSET) null else viewModel.exoPlayer?.duration
                // The text depends on state.currentPlaybackSpeed, so it is built from the state
                // read here.
                viewModel.readState { state ->
                    val adjustedVideoDurationHumanReadableString = videoDurationInMs?.let { duration ->
                        PlaybackTimeFormatter.formatDuration(
                            duration,
                            viewModel.resources,
                            state.currentPlaybackSpeed
                        )
                    }
                    // Besides setting the duration, this also clears isInPostPlayState.
                    viewModel.updateState(
                        DurationTextUpdate(videoDurationInMs, adjustedVideoDurationHumanReadableString)
                    )
                }
            }
            Player.STATE_ENDED -> {
                val pa = viewModel.playbackAnalytics
                // Holds the playback speed, or null without a player, and is passed into the
                // viewed event.
                val progress = viewModel.exoPlayer?.playbackParameters?.speed
                val videoMetadata = pa.videoMetadata
                // The viewed event is logged only when both the metadata and screenId are present;
                // otherwise it is skipped silently.
                if (videoMetadata != null) {
                    val screenId = pa.screenId
                    if (screenId != null) {
                        pa.eventTracker.log(
                            VideoViewedEvent(
                                pa.videoId,
                                screenId,
                                videoMetadata,
                                pa.sessionIndex,
                                progress,
                                pa.viewSource,
                                pa.screenSource
                            )
                        )
                    }
                }
                // Completion is reported only while the view is visible and has not yet been
                // marked completed.
                if (pa.isVisible && !pa.hasCompleted) {
                    pa.coroutineScope.launch { RegisterViewCompletedAction(pa).execute() }
                }
                // Passes null here, where a pause passes the position in seconds.
                viewModel.onPositionChanged(null)
                viewModel.updateState(EndedStateUpdate.ENDED_STATE)
            }
            else -> {
                // The remaining states, idle and buffering, clear only the post-play flag.
                viewModel.updateState(ResetStateUpdate.RESET_STATE)
            }
        }
    }

    /**
     * Also clears isInInitPlayState, which the paused update leaves as it is.
     */
    class PlayingStateUpdate : (PlayerViewState) -> PlayerViewState {
        override fun invoke(state: PlayerViewState): PlayerViewState =
            state.copy(
                isPlaying = true,
                isInInitPlayState = false,
                keepScreenOn = true,
            )

        companion object {
            // The update holds no state, so this one instance serves every call.
            val PLAYING_STATE = PlayingStateUpdate()
        }
    }

    /**
     * isInInitPlayState is left as it is, so the thumbnail stays hidden after the first play.
     */
    class PausedStateUpdate : (PlayerViewState) -> PlayerViewState {
        override fun invoke(state: PlayerViewState): PlayerViewState =
            state.copy(
                isPlaying = false,
                keepScreenOn = false,
            )

        companion object {
            val PAUSED_STATE = PausedStateUpdate()
        }
    }

    /**
     * Sets only the post-play flag, so isPlaying keeps the value from the last paused update.
     */
    class EndedStateUpdate : (PlayerViewState) -> PlayerViewState {
        override fun invoke(state: PlayerViewState): PlayerViewState =
            state.copy(
                isInPostPlayState = true,
            )

        companion object {
            val ENDED_STATE = EndedStateUpdate()
        }
    }

    class ResetStateUpdate : (PlayerViewState) -> PlayerViewState {
        override fun invoke(state: PlayerViewState): PlayerViewState =
            state.copy(
                isInPostPlayState = false,
            )

        companion object {
            val RESET_STATE = ResetStateUpdate()
        }
    }
}
