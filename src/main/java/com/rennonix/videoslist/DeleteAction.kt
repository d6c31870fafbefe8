/*
 * Binds a delete callback to one video, so invoking it passes only that video's id.
 */
package com.rennonix.videoslist

class DeleteAction(
    private val onDeleteConfirmed: (String) -> Unit,
    private val video: VideoCardViewState
) : () -> Unit {
    override fun invoke() {
        onDeleteConfirmed(video.id)
    }
}
