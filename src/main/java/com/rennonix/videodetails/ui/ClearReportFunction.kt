package com.rennonix.videodetails.ui

class ClearReportFunction(private val receiver: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        // Synchronous reduce that clears the report; nothing is launched.
        this.receiver.clearReport()
    }
}
