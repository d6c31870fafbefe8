package com.rennonix.analytics

import android.content.Context
import com.rennonix.analytics.atlassian.AtlassianScreenTracker
import logging.DatadogLogger
import java.util.UUID

/**
 * Passes each event to the user-identified, remote-log and screen-tracker loggers, in that
 * order.
 */
class CompositeAnalyticsDestination(
  context: Context,
  userId: String?,
  remoteLogger: DatadogLogger,
  atlassianScreenTracker: AtlassianScreenTracker,
  analyticsProvider: AnalyticsProvider,
) : AnalyticsLogger {

  private val destinations: List<AnalyticsLogger>

  init {
    val analytics = analyticsProvider.analytics
    // Identification happens only when a user id is present.
    if (userId != null) {
      // Identify the user with empty traits.
      analytics.identify(userId)
    }
    destinations = buildList {
      // Without a user id, the anonymous id is used instead, so every destination receives a non-null
      // id.
      val safeUserId = userId ?: analytics.anonymousId()
      add(UserIdentifiedDestination(analytics, safeUserId))
      add(RemoteLogDestination(safeUserId, remoteLogger))
      add(atlassianScreenTracker)
    }
  }

  override fun log(event: AnalyticsEvent) {
    val map = event.properties.toMutableMap()
    // A new random UUID on every call; the copy leaves event.properties itself unchanged.
    map["temp-bulk-test-uuid"] = UUID.randomUUID().toString()
    val wrapper = object : AnalyticsEvent(event.category, event.action, event.type, event.screen) {
      override val properties: Map<String, Any?> = map
    }
    destinations.forEach { it.log(wrapper) }
  }
}
