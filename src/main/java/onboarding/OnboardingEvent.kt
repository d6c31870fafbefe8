package onboarding

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

class OnboardingEvent : AnalyticsEvent {

  /**
   * Assigned by whichever secondary constructor runs; the class has no primary constructor.
   */
  private val properties: Map<String, String>

  /**
   * The classification is sent lowercase, e.g. WORK becomes "work". A null role is sent as "".
   */
  constructor(userClassification: UserClassification, role: String?) : super(
      eventName = "onboarding_survey",
      action = "completed",
      type = EventType.Track,
      screen = Screen.OnboardingSurvey,
  ) {
    properties = mapOf(
        "user_classification" to userClassification.name.lowercase(),
        "role" to (role ?: ""),
    )
  }

  /**
   * Notification events have no screen; the caller supplies the action.
   */
  constructor(action: String, notificationId: String, notificationType: String) : super(
      eventName = "notification",
      action = action,
      type = EventType.Track,
      screen = null,
  ) {
    properties = mapOf(
        "notificationId" to notificationId,
        "notificationType" to notificationType,
    )
  }

  override val eventProperties: Map<String, String>
    get() = properties
}
