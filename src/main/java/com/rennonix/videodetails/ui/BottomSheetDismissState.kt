/*
 * A pure reducer that sets editingInfo in the screen state and editingTitle to true, copying every
 * other field unchanged.
 */
package com.rennonix.videodetails.ui

object BottomSheetDismissState : (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState): VideoDetailsState =
        state.copy(
                screenState = state.screenState.copy(editingInfo =  true),
                editingTitle =  true,
            )
}
