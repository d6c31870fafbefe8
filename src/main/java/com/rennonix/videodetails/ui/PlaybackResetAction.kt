/*
 * Rewinds the player to the start and resumes playback unless it is already playing.
 */
package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerViewModel

class PlaybackResetAction(
    private val playerViewModel: PlayerViewModel,
) : Function0<Unit> {
    override fun invoke() {
        playerViewModel.exoPlayer?.seekTo(0L)
        // A null player counts as not playing, so resumePlayback still runs.
        if (playerViewModel.exoPlayer?.isPlaying != true) {
            playerViewModel.resumePlayback()
        }
    }
}
