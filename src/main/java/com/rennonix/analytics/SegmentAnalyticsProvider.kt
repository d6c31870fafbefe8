package com.rennonix.analytics

import android.content.Context

class SegmentAnalyticsProvider(applicationContext: Context) :
  AnalyticsProvider {
  override val analytics: com.segment.analytics.kotlin.core.a_2
  /**
   * Read from the client on each access, not stored.
   */
  override val anonymousId: String get() = analytics.o.a

  init {
    com.segment.analytics.kotlin.core.a_2.q =
      com.segment.analytics.kotlin.android.a_2()
    val writeKey = "YOUR_SEGMENT_WRITE_KEY"

    // A blank write key aborts construction with IllegalArgumentException before the configuration
    // or client is created.
    if (writeKey.isBlank()) {
      throw IllegalArgumentException("writeKey cannot be blank ")
    }

    val configuration = com.segment.analytics.kotlin.core.i_2(applicationContext)
    configuration.d = true
    analytics = com.segment.analytics.kotlin.core.a_2(configuration).apply {
      b().a(com.segment.analytics.kotlin.android.plugins.a_2())
      b().a(com.segment.analytics.kotlin.android.plugins.f_2())
    }
  }
}
