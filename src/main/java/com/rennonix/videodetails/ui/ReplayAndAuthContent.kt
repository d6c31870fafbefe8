package com.rennonix.videodetails.ui

import androidx.compose.runtime.Composable
import com.rennonix.player.ReplayScreen

/**
 * Post-play banner for anonymous viewers: replays the video from the start, or leaves the
 * screen so the viewer can sign in.
 */
@Composable
internal fun ReplayAndAuthContent(
    playbackResetAction: () -> Unit,
    navigateBack: () -> Unit,
) {
    ReplayScreen(
        replay = playbackResetAction,
        navigateToAuthScreen = navigateBack,
    )
}
