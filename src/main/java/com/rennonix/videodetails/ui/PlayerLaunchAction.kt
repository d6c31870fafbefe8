package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerViewModel
import com.rennonix.player.toggleClosedCaptions
import kotlinx.coroutines.launch

/**
 * Launches [toggleClosedCaptions] in the player view model's coroutine scope.
 */
class PlayerLaunchAction(
    private val receiver: PlayerViewModel,
) : () -> Unit {
    override fun invoke() {
        // Fire-and-forget: invoke returns at once, and the toggle runs later in the player view
        // model's own scope.
        receiver.scope.launch {
            receiver.toggleClosedCaptions()
        }
    }
}
