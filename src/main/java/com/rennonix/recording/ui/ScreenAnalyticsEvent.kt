/*
 * Builds analytics events through two public constructors. Both feed a private primary
 * constructor, which passes name, action, type and screen to AnalyticsEvent and keeps the
 * properties map. One constructor covers sign-up events and record taps, and the other covers a
 * video page view.
 */
package com.rennonix.recording.ui

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen
import com.rennonix.analytics.VideoSource

open class ScreenAnalyticsEvent private constructor(
    name: String,
    action: String,
    type: EventType,
    screen: Screen?,
    override val properties: Map<String, String>,
) : AnalyticsEvent(name, action, type, screen) {

    // kind 1 builds a sign-up event whose action is the label; any other kind a record tap with the label as recording type
    constructor(
        label: String,
        kind: Int,
    ) : this(
        name = if (kind == 1) "sign_up" else "record",
        action = if (kind == 1) label else "tapped",
        type = if (kind == 1) EventType.Track else EventType.UI,
        screen = if (kind == 1) null else com.rennonix.analytics.Screen.RecordingScreen,
        properties =
            if (kind == 1) {
                // Sign-up events carry a fixed method property and are sent with no screen.
                mapOf("method" to "unified")
            } else {
                // e.g. label "camera" with kind 2 gives name "record", action "tapped" and
                // recording_type=camera on the recording screen.
                mapOf("recording_type" to label)
            },
    )

    /**
     * A video page view sends the video id, the viewer type and the source's analyticsString, all
     * under fixed keys.
     */
    constructor(
        videoId: String,
        viewerType: String,
        navigationSource: VideoSource,
    ) : this(
        name = "video_page",
        action = "viewed",
        type = EventType.Screen,
        screen = com.rennonix.analytics.Screen.VideoDetails,
        properties =
            mapOf(
                "video_id" to videoId,
                "view_type" to viewerType,
                "source" to navigationSource.analyticsString
            )
    )
}
