package com.rennonix.recording.data

import java.util.UUID
import recording.SessionReport

// Looks up the session's video id (creating the remote video when it has none) and, once there is
// one, hands it to the analytics helper.
internal suspend fun assignRecordingSessionVideoId(
    recordingSessionRepository: RecordingSessionRepository,
    recordingSessionId: UUID,
    analyticsHelper: SessionReport,
) {
    // With no id yet, returns early and leaves the analytics video id unset.
    val videoId = recordingSessionRepository.ensureVideoId(recordingSessionId) ?: return
    analyticsHelper.videoId = videoId
}
