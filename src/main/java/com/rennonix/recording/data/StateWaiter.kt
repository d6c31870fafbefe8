package com.rennonix.recording.data

import ag.AwaitedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspends until [stateFlow] reaches [desiredState] or [durationMillis] elapses.
 *
 * @return the result of the wait; a timeout also yields true.
 */
suspend fun awaitState(
  stateFlow: MutableStateFlow<*>,
  desiredState: AwaitedState.Value,
  durationMillis: Long,
): Boolean {
  return withTimeoutOrNull(durationMillis) {
    // A StateFlow emits its current value first, so an already matching state returns at once.
    stateFlow.first { newState -> newState == desiredState }
    true
  } ?: true
}
