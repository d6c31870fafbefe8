/*
 * Zero-argument callback that closes the bottom sheet by passing BottomSheetCloseState to the view
 * model's updateState.
 */
package com.rennonix.videodetails.ui

class ClearReplyFunction(private val viewModel: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.updateState(BottomSheetCloseState)
    }
}
