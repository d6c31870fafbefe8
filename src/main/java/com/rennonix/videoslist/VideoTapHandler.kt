/*
 * Binds a tap callback to one video, passing its id and last watch time, or 0 when that time is
 * null.
 */
package com.rennonix.videoslist

internal class VideoTapHandler(
    private val onVideoTapped: (videoId: String, lastWatchTimeInSecs: Int) -> Unit,
    private val video: VideoCardViewState,
) : () -> Unit {
    override fun invoke() {
        onVideoTapped(video.id, video.lastWatchTimeInSecs ?: 0)
    }
}
