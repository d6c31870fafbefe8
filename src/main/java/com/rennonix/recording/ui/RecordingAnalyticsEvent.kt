/*
 * Defines a UI analytics event for the recording screen: the item's string becomes the category,
 * the action's string becomes the action, and the lens facing is sent as a property.
 */
package com.rennonix.recording.ui

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

class RecordingAnalyticsEvent(
    item: EventItem,
    action: EventAction,
    lensFacing: Int?,
) : AnalyticsEvent(
    category = item.value,
    action = action.value,
    type = EventType.UI,
    screen = Screen.RecordingScreen,
) {
    /**
     * A null lens facing is sent as an empty string, so the lens_facing key is always present;
     * e.g. 1 becomes "1".
     */
    override val properties: Map<String, String> = mapOf("lens_facing" to (lensFacing?.toString() ?: ""))

    enum class EventItem(
        internal val value: String,
    ) {
        SwitchLens("switch_lens"),
        CameraRecordStart("camera_record_start"),
        CameraRecordStop("camera_record_stop"),
        AudioRecordStart("audio_record_start"),
        AudioRecordStop("audio_record_stop"),
        PauseRecording("pause"),
        ResumeRecording("resume"),
        DiscardAttempt("discard_attempt"),
        DiscardAndRestartRecording("discard_and_restart"),
        DiscardRecording("discard"),
    }

    /**
     * Tapped is the only action, so every event built here has the action "tapped".
     */
    enum class EventAction(
        internal val value: String,
    ) {
        Tapped("tapped"),
    }
}
