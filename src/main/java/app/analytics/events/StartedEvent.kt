/*
 * Start event with the fixed name "started", the Track type and the record category, which also
 * logs the orientation.
 */
package app.analytics.events

import com.rennonix.analytics.EventType

class StartedEvent(
    recordingSessionId: String,
    videoId: String,
    orientation: String,
) : VideoEvent(
        name = "started",
        recordingSessionId = recordingSessionId,
        videoId = videoId,
        eventType = EventType.Track,
    ) {
    /**
     * Repeats the two base id keys, because the override below returns this map instead of
     * VideoEvent's.
     */
    val startProperties =
        mapOf(
            "local_recording_session_id" to recordingSessionId,
            "server_video_id" to videoId,
            "orientation" to orientation,
        )

    override fun eventProperties(): Map<String, String> {
        return startProperties
    }
}
