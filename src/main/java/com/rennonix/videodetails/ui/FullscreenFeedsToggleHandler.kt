/*
 * Routes a boolean callback to the view model: true adds the current video to watch later, and
 * false removes it.
 */
package com.rennonix.videodetails.ui

import kotlinx.coroutines.launch

class FullscreenFeedsToggleHandler(private val videoDetailsViewModel: VideoDetailsViewModel): (Boolean) -> Unit {
    override fun invoke(openFullscreenFeed: Boolean) {
        if (openFullscreenFeed) {
            videoDetailsViewModel.addToWatchLater()
        } else {
            videoDetailsViewModel.removeFromWatchLater()
        }
    }
}
