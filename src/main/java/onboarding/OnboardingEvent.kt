/*
 * Tracked analytics event in two forms: onboarding survey completion on the survey screen, or a
 * notification action with no screen; each constructor fills its own property map.
 */
package onboarding

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

class OnboardingEvent : AnalyticsEvent {

  private val eventProperties: Map<String, String>

  constructor(userClassification: UserClassification, role: String?) : super(
      category = "onboarding_survey",
      action = "completed",
      type = EventType.Track,
      screen = Screen.OnboardingSurvey,
  ) {
    // WORK becomes "work"; a null role is sent as an empty string.
    eventProperties = mapOf(
        "user_classification" to userClassification.name.lowercase(),
        "role" to (role ?: ""),
    )
  }

  constructor(action: String, notificationId: String, notificationType: String) : super(
      category = "notification",
      action = action,
      type = EventType.Track,
      screen = null,
  ) {
    eventProperties = mapOf(
        "notificationId" to notificationId,
        "notificationType" to notificationType,
    )
  }

  override val properties: Map<String, String>
    get() = eventProperties
}
