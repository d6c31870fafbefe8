/*
 * Records a video-card tap as a UI event carrying the video id and the source label.
 */
package com.rennonix.analytics

class VideoCardEvent(
  videoId: String,
  source: ScreenSource,
) : AnalyticsEvent("video_card", "tapped", EventType.UI, source.screen) {
  override val properties = mapOf(
    "video_id" to videoId,
    "source" to source.analyticsString,
  )
}
