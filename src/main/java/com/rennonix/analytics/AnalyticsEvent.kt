package com.rennonix.analytics

/**
 * An event is named by its category and action. Subclasses add their own properties.
 */
open class AnalyticsEvent(
  val category: String,
  val action: String,
  val type: EventType,
  /**
   * Nullable; AtlassianScreenTracker reports the label "unknown" when no screen is set.
   */
  val screen: Screen?,
) {
  /**
   * A tap on a screen, logged as a UI event.
   */
  constructor(category: String, action: String, screen: Screen?) : this(category, action, EventType.UI, screen)

  val name: String get() = "$category $action"

  open val properties: Map<String, Any?> get() = emptyMap()
}
