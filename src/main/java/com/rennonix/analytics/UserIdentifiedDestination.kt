/*
 * Sends each event to Segment as a track call under the event name, with properties built by o_2.d
 * from the user id and the event's properties.
 */
package com.rennonix.analytics

import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.jsonObject
import timber.log.Timber

class UserIdentifiedDestination(
  private val analytics: com.segment.analytics.kotlin.core.Analytics,
  private val userId: String,
) : AnalyticsLogger {
  override fun log(event: AnalyticsEvent) {
    val name = event.name
    val map = androidx.compose.animation.core.o_2.d(userId, event.properties)
    // Encode the properties as a JSON object for the track call.
    analytics.track(name, map.toJsonElement().jsonObject)
    // This check runs after the track call, so a blank anonymous id only adds a log line and never
    // stops the event.
    if (analytics.anonymousId().isBlank()) {
      Timber.i("We logged an event when anonymous id is blank")
    }
  }
}
