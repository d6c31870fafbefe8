/*
 * Clears the toast message by returning a state copy with toastMessage set to null; the companion
 * keeps one reusable instance.
 */
package com.rennonix.videodetails.ui

internal class ClearToastMessageStateUpdater : (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState): VideoDetailsState {
        return state.copy(toastMessage = null)
    }

    companion object {
        val clearToastMessageStateUpdater = ClearToastMessageStateUpdater()
    }
}
