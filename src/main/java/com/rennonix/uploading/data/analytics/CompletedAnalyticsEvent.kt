/*
 * A VideoEvent that carries only the session id, the video id and a variant chosen by the caller.
 */
package com.rennonix.uploading.data.analytics

import app.analytics.events.VideoEvent

internal class CompletedAnalyticsEvent(
  recordingSessionId: String,
  videoId: String,
  variant: String
) : VideoEvent(recordingSessionId, videoId, variant)
