package com.rennonix.analytics

import android.util.Log
import logging.DatadogLogger

/**
 * Writes each event to the remote log under the userId fixed at construction.
 */
class RemoteLogDestination(
  private val userId: String,
  private val remoteLogger: DatadogLogger,
) : AnalyticsLogger {
  override fun log(event: AnalyticsEvent) {
    val attributes = LinkedHashMap<String, Any?>(event.properties)
    attributes["userId"] = userId
    attributes["eventType"] = event.type.name
    attributes["screen"] = event.screen?.analyticsName
    remoteLogger.log(Log.INFO, event.name, null, attributes)
  }
}
