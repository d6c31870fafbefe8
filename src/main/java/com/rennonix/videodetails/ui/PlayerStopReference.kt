/*
 * A zero-argument callback that only asks the player view model to resume playback.
 */
package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerViewModel

class PlayerStopReference(
    private val playerViewModel: PlayerViewModel,
) : Function0<Unit> {
    override fun invoke() {
        playerViewModel.resumePlayback()
    }
}
