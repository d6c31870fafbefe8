package com.rennonix.player

import com.airbnb.mvrx.MavericksState
import com.rennonix.android.R

/**
 * ViewState used to encapsulate the properties of a player screen.
 *
 * @property autoHidePlayerControls True if controllers should auto-hide.
 *
 */
public data class PlayerViewState(
    val keepScreenOn: Boolean = false,
    val isPlaying: Boolean = false,
    val isClosedCaptionsAvailable: Boolean = false,
    val isClosedCaptionsEnabled: Boolean = false,
    val isAnonymousViewer: Boolean = false,
    val isVideoInformationAvailable: Boolean = false,
    val isPlayerInitialized: Boolean = false,
    val isVideoProcessingOnServer: Boolean = false,
    val isInInitPlayState: Boolean = true,
    val isInPostPlayState: Boolean = false,
    val autoHidePlayerControls: Boolean = false,
    val videoDurationInMs: Long? = null,
    val adjustedVideoDurationHumanReadableString: String? = null,
    val currentPositionInMs: Long? = null,
    val currentPlaybackSpeed: Float = 1.0f,
    val playbackSpeedId: Int = R.string.regular_playback_speed,
    val playbackSpeedDescriptionId: Int = R.string.regular_playback_speed_description,
    val playbackSpeedIconId: Int = R.drawable.ic_playback_speed_1x
) : MavericksState
