package com.rennonix.player

/**
 * Snapshot of player state: playing flag, position, window index and speed.
 */
data class PlayingInfo(
        val playing: Boolean,
        val currentPosition: Long,
        val currentWindow: Int,
        val playbackSpeed: Float
)
