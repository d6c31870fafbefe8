/*
 * Turns recording session lifecycle callbacks into analytics events and logs each one immediately
 * through the AnalyticsLogger. Every event carries the session UUID as a string and the current
 * videoId. Any event logged before videoId is assigned therefore carries the property's initial
 * value.
 */
package app.analytics.events

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.EventType
import java.util.UUID
import recording.SessionReport

class RecordingAnalytics(
    private val analyticsLogger: AnalyticsLogger,
    private val recordingSessionId: UUID,
) : SessionReport {
    /**
     * Assigned by the caller once the server id is known. Each later callback reads the value
     * current at that moment.
     */
    override var videoId: String = ""
        set(value) {
            field = value
        }

    /**
     * Stopped, paused, resumed and cancelled events all log the Track type under the record
     * category, with only the two id properties.
     */
    override fun onStopped() {
        analyticsLogger.log(
            StoppedEvent(
                recordingSessionId = recordingSessionId.toString(),
                videoId = videoId,
                name = "stopped",
                eventType = EventType.Track,
            ),
        )
    }

    override fun onPaused() {
        analyticsLogger.log(
            PausedEvent(
                recordingSessionId = recordingSessionId.toString(),
                videoId = videoId,
                name = "paused",
                eventType = EventType.Track,
            ),
        )
    }

    override fun onResumed() {
        analyticsLogger.log(
            ResumedEvent(
                recordingSessionId = recordingSessionId.toString(),
                videoId = videoId,
                name = "resumed",
                eventType = EventType.Track,
            ),
        )
    }

    /**
     * Logs the cause's enum name, so renaming a TerminationCause constant changes the logged
     * reason. FailedEvent fixes this event's type as Operational, while the other callbacks log
     * Track.
     */
    override fun onFailed(reason: SessionReport.TerminationCause) {
        analyticsLogger.log(
            FailedEvent(
                recordingSessionId = recordingSessionId.toString(),
                videoId = videoId,
                reason = reason.name,
            ),
        )
    }

    override fun onCancelled() {
        analyticsLogger.log(
            CancelledEvent(
                recordingSessionId = recordingSessionId.toString(),
                videoId = videoId,
                name = "cancelled",
                eventType = EventType.Track,
            ),
        )
    }

    /**
     * Orientation is logged by its enum name, the same way as the failure reason.
     */
    override fun onStarted(orientation: SessionReport.Orientation) {
        analyticsLogger.log(
            StartedEvent(
                recordingSessionId = recordingSessionId.toString(),
                videoId = videoId,
                orientation = orientation.name,
            ),
        )
    }
}
