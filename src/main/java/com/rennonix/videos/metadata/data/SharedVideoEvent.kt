/*
 * Analytics event named "shared", reported for the screen taken from screenSource. It carries the
 * video id, the name of the access type and the screen source string.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource

class SharedVideoEvent(
    videoId: String,
    viewerType: VideoAccess,
    source: VideoSource?,
    screenSource: ScreenSource
) : VideoAnalyticsEvent("shared", screenSource.screen) {
    /**
     * navigation_source is added only when source is non-null, so the map holds three or four
     * entries.
     */
    override val properties: MutableMap<String, String> = mutableMapOf(
        "video_id" to videoId,
        "view_type" to viewerType.name,
        "screen_source" to screenSource.analyticsString
    ).apply { source?.let { put("navigation_source", source.analyticsString) } }
}
