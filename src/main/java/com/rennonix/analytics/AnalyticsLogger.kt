package com.rennonix.analytics

/**
 * Where the app records its analytics events.
 */
interface AnalyticsLogger {
  fun log(event: AnalyticsEvent)
}
