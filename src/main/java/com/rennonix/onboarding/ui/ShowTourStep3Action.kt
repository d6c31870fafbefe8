package com.rennonix.onboarding.ui

import androidx.compose.runtime.MutableIntState

/**
 * An action to move the tour to step 3.
 */
internal class ShowTourStep3Action(
  private val tourScreenState: MutableIntState,
) : Function0<Unit> {
  override operator fun invoke() {
    // Sets the step to 3 outright, whatever the current value is. This is not an increment.
    tourScreenState.intValue = 3
  }
}
