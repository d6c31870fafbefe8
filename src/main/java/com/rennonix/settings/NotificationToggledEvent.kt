/*
 * Tracking analytics event for when one notification type is switched on or off.
 */
package com.rennonix.settings

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

internal class NotificationToggledEvent(
  notificationType: String,
  isEnabled: Boolean
) : AnalyticsEvent(
  category = "notification_setting",
  action = "toggled",
  type = EventType.Track,
  screen = Screen.NotificationSettings
) {
  /**
   * Built once at construction; the flag becomes "true" or "false", so every property value is a
   * string.
   */
  private val eventProperties = mapOf(
    "notificationType" to notificationType,
    "isEnabled" to isEnabled.toString()
  )

  override val properties get() = eventProperties
}
