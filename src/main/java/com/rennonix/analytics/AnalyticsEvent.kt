package com.rennonix.analytics

interface AnalyticsEvent {
  /**
   * Nullable; AtlassianScreenTracker reports the label "unknown" when no screen is set.
   */
  val screen: Screen?
  val type: EventType
  val name: String
  val properties: Map<String, Any?>
  val category: String
  val action: String
}
