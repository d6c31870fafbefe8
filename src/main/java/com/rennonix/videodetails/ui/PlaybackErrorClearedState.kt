/*
 * A pure reducer that sets editingInfo in the screen state and editingDescription to true, keeping
 * every other field.
 */
package com.rennonix.videodetails.ui

object PlaybackErrorClearedState : (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState): VideoDetailsState =
        state.copy(
                screenState = state.screenState.copy(editingInfo =  true),
                editingDescription =  true,
                )
}
