/*
 * Base class for recording and upload analytics events. The chosen constructor fixes the category
 * and, for two of them, the event type; none of them attaches a screen. Each constructor also
 * builds the id map that eventProperties() returns unless a subclass overrides it. properties
 * calls eventProperties() on every access, so a subclass override shows up there.
 */
package app.analytics.events

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType

abstract class VideoEvent : AnalyticsEvent {
    private val baseProperties: Map<String, String>

    override val properties: Map<String, Any?> get() = eventProperties()

    /**
     * Recording events use the category "record" and take their type from the caller. Every
     * subclass in this package uses this constructor.
     */
    constructor(
        recordingSessionId: String,
        videoId: String,
        name: String,
        eventType: EventType,
    ) : super(
            "record",
            name,
            eventType,
            null,
        ) {
        this.baseProperties = mapOf(
            "local_recording_session_id" to recordingSessionId,
            "server_video_id" to videoId,
        )
    }

    /**
     * Upload events use the category "upload" and always have the Operational type.
     */
    constructor(
        recordingSessionId: String,
        videoId: String,
        name: String,
    ) : super(
            "upload",
            name,
            EventType.Operational,
            null,
        ) {
        this.baseProperties = mapOf(
            "local_recording_session_id" to recordingSessionId,
            "server_video_id" to videoId,
        )
    }

    /**
     * File upload events use the category "file_upload" and the Track type. They carry only the
     * upload session id and no video id.
     */
    constructor(
        uploadSessionId: String,
        name: String,
    ) : super(
            "file_upload",
            name,
            EventType.Track,
            null,
        ) {
        this.baseProperties = mapOf(
            "local_file_upload_session_id" to uploadSessionId,
        )
    }

    /**
     * An override must return the complete map, as FailedEvent and StartedEvent do, since nothing
     * merges it with baseProperties.
     */
    open fun eventProperties(): Map<String, String> {
        return baseProperties
    }
}
