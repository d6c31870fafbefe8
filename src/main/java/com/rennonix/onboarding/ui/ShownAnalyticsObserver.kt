/*
 * A lifecycle observer that logs a shown click event each time its owner reaches the started
 * state.
 */
package com.rennonix.onboarding.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import onboarding.ClickEvent
import onboarding.OnboardingTracker

internal class ShownAnalyticsObserver(
  val analyticsHelper: OnboardingTracker,
) : LifecycleEventObserver {
  public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Only ON_START triggers logging, so a return from the stopped state logs the event again,
    // while all other events are ignored.
    if (event == Lifecycle.Event.ON_START) {
      analyticsHelper.analyticsLogger.log(ClickEvent("shown"))
    }
  }
}
