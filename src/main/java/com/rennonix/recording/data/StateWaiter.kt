package com.rennonix.recording.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspends until [stateFlow] reaches [desiredState] or [durationMillis] elapses.
 *
 * @return true when the state was reached, false on timeout.
 */
suspend fun awaitState(
  stateFlow: MutableStateFlow<*>,
  desiredState: Any?,
  durationMillis: Long,
): Boolean {
  return withTimeoutOrNull(durationMillis) {
    // A StateFlow emits its current value first, so an already matching state returns at once.
    stateFlow.first { newState -> newState == desiredState }
    true
  } ?: false
}
