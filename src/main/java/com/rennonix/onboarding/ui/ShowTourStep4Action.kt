package com.rennonix.onboarding.ui

import androidx.compose.runtime.MutableIntState

/**
 * An action to move the tour to step 4.
 */
internal class ShowTourStep4Action(
  private val tourScreenState: MutableIntState,
) : Function0<Unit> {
  override operator fun invoke() {
    // Sets the step to 4 outright, whatever the current value is. This is not an increment.
    tourScreenState.intValue = 4
  }
}
