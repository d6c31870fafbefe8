/*
 * Creates a new RecordingAnalytics for each recording session id, each tied to the factory's
 * analyticsLogger as read at call time.
 */
package com.rennonix.recording.data

import app.analytics.events.RecordingAnalytics
import java.util.UUID

class SegmentSourceFactoryLambda(private val factory: RecordingWebServiceFactory) :
    Function1<UUID, RecordingAnalytics> {
    override fun invoke(recordingSession: UUID): RecordingAnalytics {
        return RecordingAnalytics(
            factory.analyticsLogger,
            recordingSession,
        )
    }
}
