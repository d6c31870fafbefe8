/*
 * A tap callback for one card that reports its videoId and last watch time, sending 0 when
 * lastWatchTimeInSecs is null.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

private class VideoTapAction2(
    private val onVideoTapped: (String, Int) -> Unit,
    private val videoCardViewState: VideoCardViewState
) : () -> Unit {
    override operator fun invoke() = onVideoTapped(videoCardViewState.videoId, videoCardViewState.lastWatchTimeInSecs ?: 0)
}
