package com.rennonix.activityfeed

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

/**
 * A tap or answer logged with one subcategory. The kind picks the event: 0 is a tap in the video
 * details feeds (activity and transcript tabs, transcript phrases), 1 is the answer to the screen
 * capture permission prompt.
 */
class FeedAnalyticsEvent(subcategory: String, kind: Int) : AnalyticsEvent(
    if (kind == 0) "video_details_feed" else "screen_capture_permission",
    if (kind == 0) "tapped" else "answered",
    EventType.UI,
    if (kind == 0) Screen.VideoDetails else null
) {
    override val properties: Map<String, String> = mapOf("subcategory" to subcategory)
}
