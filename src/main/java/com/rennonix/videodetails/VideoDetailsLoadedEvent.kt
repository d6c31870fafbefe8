/*
 * Builds a tracked "loaded" analytics event for the video-details screen.
 */
package com.rennonix.videodetails

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

class VideoDetailsLoadedEvent(
  videoId: String,
  accountId: String?,
  viewsCountEnabled: Boolean?,
  hasAccount: String?,
  success: Boolean,
  state: Long?
) : AnalyticsEvent("loaded", "video-details", EventType.Track, Screen.VideoDetails) {
  /**
   * Keys differ from parameter names: accountId goes under recordingVersion, hasAccount under
   * location and state under latency. Nulls become empty strings because the map holds only
   * non-null values.
   */
  override val properties: Map<String, Any> =
    mapOf(
      "videoId" to videoId,
      "recordingVersion" to accountId.orEmpty(),
      "os" to "android",
      "availableOffline" to (viewsCountEnabled ?: ""),
      "location" to hasAccount.orEmpty(),
      "latency" to (state ?: ""),
      "success" to success
    )
}
