package com.rennonix.recording.data

import ag.RecordingAnalyticsHelper
import java.util.UUID

// Looks up the session's video id and, once there is one, hands it to the analytics helper.
suspend fun assignRecordingSessionVideoId(
    helper: RealRecordingHelper,
    recordingSessionId: UUID,
    analyticsHelper: RecordingAnalyticsHelper,
) {
    // With no id yet, returns early and leaves assignVideoIdJob untouched.
    val videoId = helper.recordingSessionRepository.getVideoId(recordingSessionId) ?: return
    analyticsHelper.setVideoId(videoId)
    // Cleared only after the id reached analytics.
    helper.assignVideoIdJob = null
}
