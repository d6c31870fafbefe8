/*
 * Small reusable state and value functions.
 */
package com.rennonix.recording.ui

object ViewStateFlagReducer  {
  /**
   * Clears only the countdown and leaves every other flag as it was.
   */
  val clearFlags : Function1<RecordingViewState, RecordingViewState> = { state -> state.copy(countdownSecondsLeft = null) }
  val identity : Function1<Int, Int> = { value -> value }
}
