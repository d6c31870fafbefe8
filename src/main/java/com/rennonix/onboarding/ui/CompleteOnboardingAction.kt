/*
 * Completes onboarding as a no-argument callback by logging a completed screen event and then
 * running the hide callback.
 */
package com.rennonix.onboarding.ui

import onboarding.OnboardingTracker
import onboarding.ScreenEvent

/**
 * An action to complete the onboarding tour.
 */
internal class CompleteOnboardingAction(
  private val analyticsHelper: OnboardingTracker,
  private val hide: () -> Unit,
) : Function0<Unit> {
  override operator fun invoke() {
    analyticsHelper.analyticsLogger.log(ScreenEvent("completed"))
    // Hiding runs only after the event has been logged.
    hide()
  }
}
