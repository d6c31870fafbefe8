/*
 * Adapts a three-argument details callback into a (videoId, position) function that always passes
 * VideoSource.OFFLINE.
 */
package com.rennonix.home.ui

import com.rennonix.analytics.VideoSource

class OfflineVideoDetailsHandler(
    private val onShowVideoDetails: (String, VideoSource, Int) -> Unit,
) : kotlin.jvm.functions.Function2<kotlin.String, kotlin.Int, kotlin.Unit> {
    override fun invoke(
        videoId: kotlin.String,
        position: kotlin.Int,
    ) = onShowVideoDetails(videoId, VideoSource.OFFLINE, position)
}
