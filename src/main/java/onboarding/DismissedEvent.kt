package onboarding

import com.rennonix.videos.metadata.data.VideoAnalyticsEvent

/**
 * The event name is fixed; only the step varies, sent as step_dismissed.
 */
class DismissedEvent(step: String) : VideoAnalyticsEvent(name = "dismissed") {
  private val properties =
      mapOf(
          "step_dismissed" to step,
      )

  override val eventProperties: Map<String, String>
    get() = properties
}
