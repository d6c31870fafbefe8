/*
 * A composable that forwards its five arguments, in the same order, to PlaybackSpeedButton, adding
 * no state or logic of its own.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.PlaybackSpeedButton

@Composable
internal fun PlaybackSpeedContent(
    playbackSpeedId: Int,
    playbackSpeedDescriptionId: Int,
    playbackSpeedIconId: Int,
    updatePlaybackSpeed: () -> Unit,
    adjustedVideoDurationHumanReadableString: String
) {
    PlaybackSpeedButton(
        playbackSpeedId,
        playbackSpeedDescriptionId,
        playbackSpeedIconId,
        updatePlaybackSpeed,
        adjustedVideoDurationHumanReadableString
    )
}
