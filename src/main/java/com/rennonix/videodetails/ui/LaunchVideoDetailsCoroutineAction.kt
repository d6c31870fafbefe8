/*
 * A no-argument action that starts a new VideoDetailsCoroutine in the view model's coroutine scope
 * each time it is invoked.
 */
package com.rennonix.videodetails.ui

import kotlinx.coroutines.launch

internal class LaunchVideoDetailsCoroutineAction(
    private val receiver: VideoDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.coroutineScope.launch(block = VideoDetailsCoroutine(receiver, null))
    }
}
