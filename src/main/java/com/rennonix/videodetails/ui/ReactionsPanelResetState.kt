package com.rennonix.videodetails.ui

object ReactionsPanelResetState : (VideoDetailsState) -> VideoDetailsState {
    /**
     * Stateless reducer that shows the permissions-denied banner and keeps every other field.
     */
    override fun invoke(state: VideoDetailsState): VideoDetailsState =
        state.copy(showPermissionsDeniedBanner = true)
}
