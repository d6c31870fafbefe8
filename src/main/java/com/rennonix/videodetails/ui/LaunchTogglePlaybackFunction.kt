/*
 * Zero-argument callback that toggles fullscreen mode through the held view model.
 */
package com.rennonix.videodetails.ui

import kotlinx.coroutines.launch

class LaunchTogglePlaybackFunction(private val receiver: VideoDetailsViewModel) : () -> Unit {
    override fun invoke() {
        this.receiver.toggleFullscreenMode()
    }
}
