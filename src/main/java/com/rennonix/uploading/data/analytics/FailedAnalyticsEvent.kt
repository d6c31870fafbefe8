/*
 * Describes a failed upload as a VideoEvent with the variant "failed", reporting the reason and
 * the first segment failure code, which becomes "none" when absent.
 */
package com.rennonix.uploading.data.analytics

import app.analytics.events.VideoEvent

internal class FailedAnalyticsEvent(
  recordingSessionId: String,
  videoId: String,
  reason: String,
  failureCode: String?
) : VideoEvent(recordingSessionId, videoId, "failed") {
  override val properties: Map<String, String> =
    mapOf(
      "local_recording_session_id" to recordingSessionId,
      "server_video_id" to videoId,
      "reason" to reason,
      "first_segment_failure" to (
        failureCode ?: "none")
    )
}
