/*
 * Binds a remove-from-watch-later callback to one video as a no-argument handler.
 */
package com.rennonix.videoslist

internal class RemoveFromWatchLaterHandler(
    private val onRemoveFromWatchLaterTapped: (videoId: String) -> Unit,
    private val video: VideoCardViewState,
) : () -> Unit {
    override fun invoke() {
        onRemoveFromWatchLaterTapped(video.id)
    }
}
