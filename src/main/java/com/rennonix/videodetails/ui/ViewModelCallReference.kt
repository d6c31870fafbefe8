/*
 * Callable that, when invoked, applies ReactionsPanelResetState to the view model's state.
 */
package com.rennonix.videodetails.ui

private class ViewModelCallReference(private val receiver: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.updateState(ReactionsPanelResetState)
    }
}
