/*
 * A no-argument action that passes VideoDetailsStateReducer to the view model's updateState.
 */
package com.rennonix.videodetails.ui

internal class ApplyStateReducerAction(
    private val receiver: VideoDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.updateState(VideoDetailsStateReducer)
    }
}
