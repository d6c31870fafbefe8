package com.rennonix.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PositionUpdateJob(
    private val viewModel: PlayerViewModel,
) {
    // Publishes the playback position every second while the player is playing.
    suspend fun run() {
        delay(1000)
        val player = viewModel.exoPlayer
        // Each run schedules the next one. The chain stops at the first tick where the player is
        // null or not playing.
        if (player != null && player.isPlaying) {
            viewModel.updateState(SeekStateUpdate(newPositionInMs = player.currentPosition))
            viewModel.viewModelScope.launch { PositionUpdateJob(viewModel).run() }
        }
    }
}
