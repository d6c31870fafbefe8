package com.rennonix.analytics

/**
 * An analytics event that a class outside the [AnalyticsEvent] hierarchy reports: named by its
 * category and action, of one event type, on a screen if known.
 */
interface AnalyticsEvent3 {
  val category: String
  val action: String
  val name: String
  val type: EventType
  val screen: Screen?

  /**
   * The event's own properties; none unless an implementation adds them.
   */
  val properties: Map<String, Any?> get() = emptyMap()
}
