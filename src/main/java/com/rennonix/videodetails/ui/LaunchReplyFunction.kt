/*
 * Zero-argument callback that calls addToWatchLater on the held view model.
 */
package com.rennonix.videodetails.ui

import kotlinx.coroutines.launch

class LaunchReplyFunction(private val viewModel: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        this.viewModel.addToWatchLater()
    }
}
