/*
 * Contract for a factory whose create returns an ExoPlayer.
 */
package com.rennonix.player

import androidx.media3.exoplayer.ExoPlayer

interface ExoPlayerFactory {
    fun create(): ExoPlayer
}
