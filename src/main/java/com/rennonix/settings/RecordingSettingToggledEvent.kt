/*
 * A track event for toggling a recording setting on the recording settings screen, with fixed
 * category and action strings.
 */
package com.rennonix.settings

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

class RecordingSettingToggledEvent(
    recordingSetting: String?,
    enabled: String,
) : AnalyticsEvent(
    category = "recording_setting",
    action = "toggled",
    type = EventType.Track,
    screen = Screen.RecordingSettings
) {
    /**
     * recordingSetting may be null and is passed on as a null value, and the enabled flag is kept
     * as a string rather than a boolean.
     */
    override val properties: Map<String, String?> = mapOf(
        "recordingSetting" to recordingSetting,
        "isEnabled" to enabled,
    )
}
