/*
 * Pause event whose name and type come from the caller; it logs only VideoEvent's session and
 * video id properties.
 */
package app.analytics.events

import com.rennonix.analytics.EventType

class PausedEvent(
    recordingSessionId: String,
    videoId: String,
    name: String,
    eventType: EventType,
) : VideoEvent(
        name = name,
        recordingSessionId = recordingSessionId,
        videoId = videoId,
        eventType = eventType,
    )
