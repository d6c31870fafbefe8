package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerControlTappedEvent

/**
 * Toggle the state related to whether or not we're currently viewing the fullscreen feeds mode.
 */
suspend fun VideoDetailsViewModel.toggleFullscreenFeedsContinuation() {
    // Log analytics events on input state
    readState { state: VideoDetailsState ->
        analyticsLogger.log(
            PlayerControlTappedEvent(
                if (state.screenState.fullscreenFeedsOpen) "split_screen_close" else "split_screen_open",
            )
        )
    }
    // The event above is named from the value before this flip, so tapping while feeds are closed
    // logs "split_screen_open".
    updateState {copy(
        screenState = this.screenState.copy(
            fullscreenFeedsOpen = !this.screenState.fullscreenFeedsOpen)

)
    }
}
