/*
 * Binds a card item to a tap callback and passes the item's id and last watch time.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

internal class VideoTapAction(
    private val onVideoTapped: (String, Int) -> Unit,
    private val item: VideoCardViewState,
) : () -> Unit {
    override operator fun invoke() {
        // A null last watch time is sent as 0 seconds.
        onVideoTapped(item.id, item.lastWatchTimeInSecs ?: 0)
    }
}
