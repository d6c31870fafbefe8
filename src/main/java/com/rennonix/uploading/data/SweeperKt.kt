/*
 * Makes one pass over the pending sessions and treats any recording still not started or in
 * progress, and any upload still in progress, as cut short by app termination. For each such state
 * it reports a failure to that session's analytics object, attaching the video id when known, then
 * changes the session's state in the repository. Recording state and upload state are checked
 * independently, so one session can yield both a recording failure and an upload failure.
 */
package com.rennonix.uploading.data

import com.rennonix.recording.data.RecordingSessionRepository
import recording.SessionReport
import app.db.dao.RecordingSessionEntity
import app.db.dao.RecordingState
import app.db.dao.RecordingUploadState
import com.rennonix.uploading.data.analytics.UploadAnalyticsListener
import timber.log.Timber
import app.analytics.events.RecordingAnalytics
import java.util.UUID

/**
 * A session without a video id logs as "[<session id>][null] msg".
 */
internal fun logSession(msg: String, session: RecordingSessionEntity) {
    Timber.i("[%s][%s] %s", session.recordingSessionId, session.videoId ?: "null", msg)
}

internal suspend fun sweepInconsistentStatesIn(
    repo: RecordingSessionRepository,
    reportProvider: (UUID) -> RecordingAnalytics,
    analyticsProvider: (UUID) -> UploadAnalyticsListener,
) {
    repo.observePendingSessions().forEach { session ->
        val id = session.recordingSessionId
        with(session.recordingState) {
            when (this) {
                RecordingState.NOT_STARTED -> {
                    logSession("Found not started recording session. Did the recorder crash?", session)
                    reportProvider(id).apply {
                        // The video id is set before onFailed so the report carries it. When the
                        // entity has no id, videoId is left as the provider returned it.
                        session.videoId?.let { videoId = it }
                        onFailed(SessionReport.TerminationCause.APP_TERMINATED_BEFORE_START)
                    }
                    // failStalled runs after the report, so the analytics call still sees the
                    // stalled session.
                    repo.failStalled(id)
                }

                RecordingState.IN_PROGRESS -> {
                    logSession("Found recording session in progress. Did the recorder crash?", session)
                    reportProvider(id).apply {
                        session.videoId?.let { videoId = it }
                        onFailed(SessionReport.TerminationCause.APP_TERMINATED_AFTER_START)
                    }
                    repo.failStalled(id)
                }

                else -> Unit
            }
        }

        when (session.recordingSessionUploadState) {
            RecordingUploadState.IN_PROGRESS -> {
                logSession("Found upload in progress. Did the recorder crash?", session)
                analyticsProvider(id).apply {
                    // A null id only logs an error. The failure is still reported and the session
                    // is still marked failed.
                    if (session.videoId == null) {
                        Timber.e("[%s] Found null video id in in-progress upload", id)
                    } else {
                        setVideoId(session.videoId!!)
                    }
                    onFailed(UploadAnalyticsListener.FailureReason.APP_TERMINATED)
                }

                repo.markFailed(id)
            }

            else -> Unit
        }
    }
}
