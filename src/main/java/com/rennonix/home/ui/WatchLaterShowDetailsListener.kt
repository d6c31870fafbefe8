/*
 * Adapts a (videoId, likesCount) callback to onShowVideoDetails, always tagging the source as
 * VideoSource.WATCH_LATER.
 */
package com.rennonix.home.ui

import com.rennonix.analytics.VideoSource

internal class WatchLaterShowDetailsListener(
    val onShowVideoDetails: (String, VideoSource, Int) -> Unit,
) : (String, Int) -> Unit {
    override fun invoke(videoId: String, likesCount: Int) {
        onShowVideoDetails(videoId, VideoSource.WATCH_LATER, likesCount)
    }
}
