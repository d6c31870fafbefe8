/*
 * Maps a state to a copy with the report confirmation dialog hidden; the companion holds one
 * shared instance.
 */
package com.rennonix.videodetails.ui

internal class ClearFlagsStateUpdater : (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState): VideoDetailsState {
        return state.copy(showReportConfirmationDialog = false)
    }

    companion object {
        val clearFlagsStateUpdater = ClearFlagsStateUpdater()
    }
}
