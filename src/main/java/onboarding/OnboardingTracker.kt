package onboarding

import com.rennonix.analytics.AnalyticsLogger

class OnboardingTracker(val analyticsLogger: AnalyticsLogger) {

  /**
   * Ordinals follow declaration order, so reordering steps changes each ordinal.
   */
  enum class Step {
    START,
    HOME,
    NOTIFICATIONS,
    RECORD,
    RECORDING_CONTROLS,
  }
}
