/*
 * Describes a cancelled upload as a VideoEvent with the fixed variant "cancelled", with the
 * session id, server video id and cancellation source as its properties.
 */
package com.rennonix.uploading.data.analytics

import app.analytics.events.VideoEvent

internal class CancelledAnalyticsEvent(
  recordingSessionId: String,
  videoId: String,
  cancellationSource: String
) : VideoEvent(recordingSessionId, videoId, "cancelled") {
  override val properties: Map<String, String> =
    mapOf(
      "local_recording_session_id" to recordingSessionId,
      "server_video_id" to videoId,
      "cancellation_source" to cancellationSource
    )
}
