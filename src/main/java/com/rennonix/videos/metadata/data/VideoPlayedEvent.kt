/*
 * Builds the analytics event sent when a video is played, filed under the video category on the
 * screen that screenSource gives.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource

/**
 * Tracks that a video was played.
 */
class VideoPlayedEvent(
    videoId: String?,
    viewerType: VideoAccess,
    videoSource: VideoSource,
    screenSource: ScreenSource,
) : VideoAnalyticsEvent("played", screenSource.screen) {

    /**
     * viewerType is sent as its enum name under view_type, and video_id stays null when videoId is
     * null.
     */
    override val properties: Map<String, String?> = mapOf(
        "video_id" to videoId,
        "view_type" to viewerType.name,
        "navigation_source" to videoSource.analyticsString,
        "screen_source" to screenSource.analyticsString,
    )
}
