/*
 * Maps a state to a copy whose reactionOverlay is null, keeping all other fields; the companion
 * holds one instance.
 */
package com.rennonix.videodetails.ui

internal class ClearStateUpdater : (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState): VideoDetailsState {
        return state.copy(reactionOverlay = null)
    }

    companion object {
        val clearStateUpdater = ClearStateUpdater()
    }
}
