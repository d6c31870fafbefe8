package com.rennonix.videodetails.ui

import com.airbnb.mvrx.Success

// State reducer that clears the loaded video details and sets the reset flag.
internal object ResetStateAction : (VideoDetailsState) -> VideoDetailsState {
    /**
     * Success holding null means loaded with no details, not loading or uninitialized.
     */
    override fun invoke(state: VideoDetailsState): VideoDetailsState = state.copy(
        videoDetailsViewState = Success<VideoDetails?>(null),
        resetRequested = true,
    )
}
