/*
 * Wraps one video card's id with a delete callback, so firing it deletes that card's video.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

class DeleteVideoAction(
    val onDeleteConfirmed: (String) -> Unit,
    val videoCardViewState: VideoCardViewState

) : () -> Unit {
    override fun invoke() {
        onDeleteConfirmed(videoCardViewState.id)
    }
}
