/*
 * Builds the Segment Android client once, at construction, with application lifecycle events
 * tracked; anonymousId asks that client each time it is read.
 */
package com.rennonix.analytics

import android.content.Context

class SegmentAnalyticsProvider(applicationContext: Context) :
  AnalyticsProvider {
  override val analytics: com.segment.analytics.kotlin.core.Analytics
  override val anonymousId: String get() = analytics.anonymousId()

  init {
    com.segment.analytics.kotlin.core.Analytics.setLogger(
      com.segment.analytics.kotlin.android.AndroidLogger())
    val writeKey = "YOUR_SEGMENT_WRITE_KEY"

    // A blank write key throws here, before any client is built.
    if (writeKey.isBlank()) {
      throw IllegalArgumentException("writeKey cannot be blank ")
    }

    // The Android client adds the context and lifecycle plugins itself.
    analytics = com.segment.analytics.kotlin.android.Analytics(writeKey, applicationContext) {
      trackApplicationLifecycleEvents = true
    }
  }
}
