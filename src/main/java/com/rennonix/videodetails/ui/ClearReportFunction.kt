package com.rennonix.videodetails.ui

class ClearReportFunction(private val receiver: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        // Synchronous reduce with ResetStateReducer; nothing is launched.
        this.receiver.reduce(ResetStateReducer)
    }
}
