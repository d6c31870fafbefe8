/*
 * A callback that reports the item's id and last watch time, and sends 0 when no time is recorded.
 */
package com.rennonix.videoslist

class VideoTappedAction(
    private val onVideoTapped: (String, Int) -> Unit,
    private val item: VideoCardViewState,
) : () -> Unit {
    override fun invoke() {
        onVideoTapped(item.id, item.lastWatchTimeInSecs ?: 0)
    }
}
