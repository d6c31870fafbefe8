/*
 * Analytics event named "viewed", reported for the screen taken from screenSource. It carries the
 * video and owner ids, the access type, playback duration and speed, and both source strings.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource

class VideoViewedEvent(
    videoId: String,
    ownerId: String,
    viewerType: VideoAccess,
    duration: Int?,
    speed: Float?,
    source: VideoSource,
    screenSource: ScreenSource
) : VideoAnalyticsEvent("viewed", screenSource.screen) {
    /**
     * A null duration or speed is sent as an empty string, so all seven keys are always present; a
     * speed of 1.5 is sent as "1.5".
     */
    override val properties: Map<String, String> = mapOf(
        "video_id" to videoId,
        "owner_id" to ownerId,
        "view_type" to viewerType.name,
        "duration" to (duration?.toString() ?: ""),
        "speed" to (speed?.toString() ?: ""),
        "navigation_source" to source.analyticsString,
        "screen_source" to screenSource.analyticsString
    )
}
