package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerControlTappedEvent
import com.rennonix.player.PlayerViewModel

/**
 * Logs a fullscreen control tap when not yet in fullscreen mode, then toggles the fullscreen mode.
 */
class FullscreenToggleAction(
    private val fullscreenMode: Boolean,
    private val playerViewModel: PlayerViewModel,
    private val toggleFullscreenMode: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // fullscreenMode is fixed at construction, so a tap is logged only when entering
        // fullscreen; the toggle always runs.
        if (!fullscreenMode) {
            playerViewModel.analyticsLogger.log(PlayerControlTappedEvent("fullscreen"))
        }
        toggleFullscreenMode()
    }
}
