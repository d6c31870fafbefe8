package com.rennonix.player

/**
 * Snapshot of player state: speed, window index, position and playing flag.
 */
data class PlayingInfo(
        val playbackSpeed: Float,
        val currentWindow: Int,
        val currentPosition: Long,
        val playing: Boolean
)
