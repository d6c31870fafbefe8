package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerViewModel

/**
 * Starts or resumes playback. Without a player yet, nothing happens; the player starts once
 * it is initialized.
 */
internal fun PlayerViewModel.playIfPossible() {
    exoPlayer?.play()
}

/** Resumes playback, as after the reaction menu that paused it is closed. */
internal fun PlayerViewModel.play() = playIfPossible()
