package com.rennonix.concourse

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

/**
 * The user's answer ("granted" or "denied") to the screen capture permission.
 */
class ScreenRecordingPermissionOutcome(outcome: String) :
    AnalyticsEvent("screen_capture_permission", "answered", EventType.Track, null) {
    override val properties: Map<String, String> = mapOf("subcategory" to outcome)
}
