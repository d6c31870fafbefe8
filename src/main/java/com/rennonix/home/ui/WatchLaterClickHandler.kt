/*
 * Adapts a three-argument details callback to a click handler taking a video id and an index,
 * always passing VideoSource.WATCH_LATER as the source.
 */
package com.rennonix.home.ui

import com.rennonix.analytics.VideoSource

class WatchLaterClickHandler(private val onShowVideoDetails: (String, VideoSource, Int) -> Unit) : (String, Int) -> Unit {
    override fun invoke(videoId: String, index: Int) {
        onShowVideoDetails.invoke(videoId, VideoSource.WATCH_LATER, index);
    }
}
