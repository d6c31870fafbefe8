package com.rennonix.analytics

/**
 * Where the app records its analytics events.
 */
interface AnalyticsLogger {
  fun log(event: AnalyticsEvent)

  /**
   * Logs an event from outside the [AnalyticsEvent] hierarchy as an [AnalyticsEvent] with the same
   * category, action, type, screen and properties.
   */
  fun log(event: AnalyticsEvent3) {
    val properties = event.properties
    log(object : AnalyticsEvent(event.category, event.action, event.type, event.screen) {
      override val properties: Map<String, Any?> get() = properties
    })
  }
}
