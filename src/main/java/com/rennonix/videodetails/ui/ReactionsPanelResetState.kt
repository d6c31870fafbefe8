package com.rennonix.videodetails.ui

object ReactionsPanelResetState : (VideoDetailsState) -> VideoDetailsState {
    /**
     * Stateless reducer that sets only reactionsPanelReset and keeps every other field.
     */
    override fun invoke(state: VideoDetailsState): VideoDetailsState =
        state.copy(reactionsPanelReset = true)
}
