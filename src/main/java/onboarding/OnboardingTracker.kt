package onboarding

import com.rennonix.analytics.AnalyticsLogger

class OnboardingTracker(val analyticsLogger: AnalyticsLogger) {

  /** Logged when the tour leaves its welcome screen. */
  fun trackTourStarted() {
    analyticsLogger.log(ViewEvent("started"))
  }

  /** Logged when the last step of the tour is finished. */
  fun trackTourCompleted() {
    analyticsLogger.log(ScreenEvent("completed"))
  }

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
