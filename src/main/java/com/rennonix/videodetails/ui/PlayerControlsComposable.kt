package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.FullscreenButton

// Fullscreen button whose click toggles fullscreen and, when entering fullscreen
// from the initial play state, also starts playback.
@Composable
fun PlayerControlsComposable(
    isInInitPlayState: Boolean,
    fullscreenMode: Boolean,
    toggleFullscreenMode: () -> Unit,
    playIfPossible: () -> Unit,
) {
    FullscreenButton(
        isInInitPlayState,
        fullscreenMode,
        {
            toggleFullscreenMode()
            // fullscreenMode is the value from composition, read before the toggle, so false here
            // means this click enters fullscreen.
            if (isInInitPlayState && !fullscreenMode) {
                playIfPossible()
            }
        },
    )
}
