/*
 * Analytics event named "dismissed" that reports which step was dismissed.
 */
package onboarding

import com.rennonix.videos.metadata.data.VideoAnalyticsEvent

class DismissedEvent(step: String) : VideoAnalyticsEvent(eventName = "dismissed") {
  private val eventProperties =
      mapOf(
          "step_dismissed" to step,
      )

  /**
   * The property map is built once and returned on every read.
   */
  override val properties: Map<String, String>
    get() = eventProperties
}
