/*
 * Returns the player's current position in whole truncated seconds, e.g. 2999 ms gives 2, or 0
 * without an ExoPlayer.
 */
package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerViewModel

internal class PlaybackPositionSeconds(private val playerViewModel: PlayerViewModel) : () -> Int {
    override fun invoke(): Int {
        return ((playerViewModel.exoPlayer?.currentPosition ?: 0L) / 1000L).toInt()
    }
}
