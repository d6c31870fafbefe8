/*
 * Wraps one card's id so that invoking it removes that video from Watch Later.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

class RemoveFromWatchLaterAction(
    val removeFromWatchLater: (String) -> Unit,
    val videoCardViewState: VideoCardViewState
) : () -> Unit {
    override fun invoke() {
        removeFromWatchLater(videoCardViewState.id)
    }
}
