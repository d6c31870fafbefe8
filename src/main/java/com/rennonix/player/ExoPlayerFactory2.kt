/*
 * Builds a new ExoPlayer on each create call, with equal seek-forward and seek-back steps.
 */
package com.rennonix.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/**
 * ExoPlayer factory. Provides 5s seek increments.
 */
class ExoPlayerFactory2(private val applicationContext: Context) : ExoPlayerFactory {
    override fun create(): ExoPlayer {
        val builder = ExoPlayer.Builder(applicationContext)
        // PlayerEventHandler logs a seek of exactly 5000 ms as a skip, so these steps must match
        // that value.
        builder.setSeekForwardIncrementMs(5000)
        builder.setSeekBackIncrementMs(5000)
        return builder.build()
    }
}
