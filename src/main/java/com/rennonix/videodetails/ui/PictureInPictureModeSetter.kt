/*
 * Applies a picture-in-picture mode change to the view model state. Entering the mode also logs a
 * PiP tap event and turns fullscreenMode on before the mode flag is written.
 */
package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerControlTappedEvent
import kotlinx.coroutines.CoroutineScope

class PictureInPictureModeSetter(
     private val viewModel: VideoDetailsViewModel,
    private val pictureInPictureMode: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pictureInPictureMode) {
            viewModel.analyticsLogger.log(PlayerControlTappedEvent("PiP"))
            viewModel.updateState(pipControlsVisibleState)
        }
        // This runs for both true and false, so the flag always mirrors the requested mode;
        // leaving the mode does not touch fullscreenMode.
        viewModel.updateState {
            copy(screenState = screenState.copy(pictureInPictureMode = pictureInPictureMode))
        }
    }

    private val pipControlsVisibleState: VideoDetailsState.() -> VideoDetailsState = { copy(screenState = screenState.copy(fullscreenMode =  true)) }
}
