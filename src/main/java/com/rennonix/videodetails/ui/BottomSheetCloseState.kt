/*
 * A pure reducer that turns editingInfo off in the screen state and clears editingDescription,
 * copying every other field unchanged.
 */
package com.rennonix.videodetails.ui

object BottomSheetCloseState : (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState): VideoDetailsState =
        state.copy(
                screenState = state.screenState.copy(editingInfo =  false),
                editingDescription =  false,
            )
}
