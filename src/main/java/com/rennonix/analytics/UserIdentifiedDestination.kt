package com.rennonix.analytics

import com.rennonix.permissions.ThemeProvider
import json.JsonElements
import json.JsonFormat
import kotlin.reflect.typeOf
import timber.log.Timber

/**
 * Every event from this instance is sent under the userId fixed at construction.
 */
class UserIdentifiedDestination(
  private val analytics: com.segment.analytics.kotlin.core.a_2,
  private val userId: String,
) : AnalyticsLogger {
  /**
   * Sends the event name with its properties as a JSON object.
   */
  override fun track(event: AnalyticsEvent) {
    val name = event.name
    val map = androidx.compose.animation.core.o_2.d(userId, event.properties)
    // Encode the properties as a JSON object for the track call.
    val serializer = ThemeProvider.serializer(
      com.segment.analytics.kotlin.core.utilities.c_2.a_5.b,
      typeOf<Map<String, Any>>(),
    )
    analytics.d(
      name,
      JsonElements.toJsonObject(JsonFormat.Default.encode(serializer, map)),
    )
    // This only logs, and the event has already been sent by this point.
    if (analytics.o.a.isBlank()) {
      Timber.i("We logged an event when anonymous id is blank")
    }
  }
}
