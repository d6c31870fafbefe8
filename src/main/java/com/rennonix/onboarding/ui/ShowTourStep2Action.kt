package com.rennonix.onboarding.ui

import androidx.compose.runtime.MutableIntState

/**
 * An action to move the tour to step 2.
 */
internal class ShowTourStep2Action(
  private val tourScreenState: MutableIntState,
) : Function0<Unit> {
  override operator fun invoke() {
    // Sets the step to 2 outright, whatever the current value is. This is not an increment.
    tourScreenState.intValue = 2
  }
}
