/*
 * Failure event with the fixed name "failed", the Operational type and the record category.
 */
package app.analytics.events

import com.rennonix.analytics.EventType

class FailedEvent(
    recordingSessionId: String,
    videoId: String,
    reason: String,
) : VideoEvent(
        name = "failed",
        recordingSessionId = recordingSessionId,
        videoId = videoId,
        eventType = EventType.Operational,
    ) {
    /**
     * Repeats the two base id keys and adds the reason, because eventProperties() below replaces
     * VideoEvent's map instead of merging with it.
     */
    val failureProperties =
        mapOf(
            "local_recording_session_id" to recordingSessionId,
            "server_video_id" to videoId,
            "reason" to reason,
        )

    override fun eventProperties(): Map<String, String> {
        return failureProperties
    }
}
