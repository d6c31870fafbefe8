/*
 * Advances the player to the next playback speed in a fixed cycle and publishes it. One invocation
 * reads the current speed and picks the next one. For that speed it looks up the label,
 * description and icon resources and the analytics label. It then logs the tap, applies the speed
 * to the player and pushes a speed state update to the player view model.
 */
package com.rennonix.videodetails.ui

import com.rennonix.android.R
import com.rennonix.player.PlaybackSpeedStateUpdate
import com.rennonix.player.PlayerControlTappedEvent
import com.rennonix.player.PlayerViewModel
import androidx.media3.common.PlaybackParameters
import com.rennonix.player.PlaybackTimeFormatter.formatDuration

private class CyclePlaybackSpeedAction(private val playerViewModel: PlayerViewModel) : () -> Unit {
  override fun invoke() {
    val exoPlayer = playerViewModel.exoPlayer
    val currentSpeed = exoPlayer?.playbackParameters?.speed
    // Exact float match: the cycle runs 1 → 1.2 → 1.5 → 1.7 → 2 → 2.5 → 0.8 → 1. Any other speed,
    // such as 1.25, falls to 1, and so does a null player.
    val nextSpeed =
      when (currentSpeed) {
        1f -> 1.2f
        1.2f -> 1.5f
        1.5f -> 1.7f
        1.7f -> 2f
        2f -> 2.5f
        2.5f -> 0.8f
        else -> 1f
      }
    // nextSpeed is always one of the seven values above, so the error branches here and below are
    // not reached.
    val resourceId =
      when (nextSpeed) {
        0.8f -> R.string.playback_speed_0_8x
        1f -> R.string.regular_playback_speed
        1.2f -> R.string.playback_speed_1_2x
        1.5f -> R.string.playback_speed_1_5x
        1.7f -> R.string.playback_speed_1_7x
        2f -> R.string.double_playback_speed
        2.5f -> R.string.playback_speed_2_5x
        else -> error("Unreachable")
      }
    val speedDescriptionResource =
      when (nextSpeed) {
        0.8f -> R.string.playback_speed_0_8x_description
        1f -> R.string.regular_playback_speed_description
        1.2f -> R.string.playback_speed_1_2x_description
        1.5f -> R.string.playback_speed_1_5x_description
        1.7f -> R.string.playback_speed_1_7x_description
        2f -> R.string.double_playback_speed_description
        2.5f -> R.string.playback_speed_2_5x_description
        else -> error("Unreachable")
      }
    val iconResource =
      when (nextSpeed) {
        0.8f -> R.drawable.ic_playback_speed_0_8x
        1f -> R.drawable.ic_playback_speed_1x
        1.2f -> R.drawable.ic_playback_speed_1_2x
        1.5f -> R.drawable.ic_playback_speed_1_5x
        1.7f -> R.drawable.ic_playback_speed_1_7x
        2f -> R.drawable.ic_playback_speed_2x
        2.5f -> R.drawable.ic_playback_speed_2_5x
        else -> error("Unreachable")
      }
    val eventLabel =
      when (nextSpeed) {
        0.8f -> "speed_0.8"
        1f -> "speed_1"
        1.2f -> "speed_1.2"
        1.5f -> "speed_1.5"
        1.7f -> "speed_1.7"
        2f -> "speed_2"
        2.5f -> "speed_2.5"
        else -> error("Unreachable")
      }
    // Null when there is no player; otherwise the duration is formatted using nextSpeed.
    val videoDuration =
      exoPlayer?.let {
        formatDuration(it.duration, playerViewModel.resources, nextSpeed)
      }
    playerViewModel.analyticsLogger.log(PlayerControlTappedEvent(eventLabel))
    // Without a player no speed is applied, yet the state update below still runs with a null
    // duration.
    exoPlayer?.playbackParameters = PlaybackParameters(nextSpeed)
    playerViewModel.updateState(
      PlaybackSpeedStateUpdate(
        videoDuration,
        resourceId,
        nextSpeed,
        speedDescriptionResource,
        iconResource,
      )
    )
  }
}

/**
 * Moves the player to the next playback speed of the cycle, as the playback speed button asks.
 */
internal fun PlayerViewModel.updatePlaybackSpeed() = CyclePlaybackSpeedAction(this)()
