package com.rennonix.player

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import kotlin.math.abs

/**
 * Logs player control taps to analytics.
 */
class PlayerEventHandler(
    private val viewModel: PlayerViewModel,
) : AnalyticsListener {
    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Positions are in milliseconds. A seek from 20000 to 25000 gives +5000, which is logged
        // as skip_forward.
        val deltaMs = newPosition.positionMs - oldPosition.positionMs
        // A seek of exactly 5 s is a skip forward or backward.
        if (reason == Player.DISCONTINUITY_REASON_SEEK && abs(deltaMs) == 5000L) {
            viewModel.analyticsLogger.log(
                PlayerControlTappedEvent(subcategory = if (deltaMs > 0) "skip_forward" else "skip_backward")
            )
        }
    }

    override fun onIsPlayingChanged(
        eventTime: AnalyticsListener.EventTime,
        isPlaying: Boolean,
    ) {
        // Playback stopping while the player is ready is a pause.
        if (!isPlaying && viewModel.exoPlayer?.playbackState == Player.STATE_READY) {
            viewModel.analyticsLogger.log(
                PlayerControlTappedEvent(subcategory = "pause")
            )
        }
    }
}
