/*
 * Starts the tour by logging a started view event and then setting the shared tour state to 1.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.MutableIntState
import onboarding.OnboardingTracker
import onboarding.ViewEvent

/**
 * An action to start the tour.
 */
internal class StartTourAction(
  private val analyticsHelper: OnboardingTracker,
  private val tourScreenState: MutableIntState,
) : Function0<Unit> {
  override operator fun invoke() {
    analyticsHelper.analyticsLogger.log(ViewEvent("started"))
    // Writing the state makes the composables that read it recompose and show step 1.
    tourScreenState.intValue = 1
  }
}
