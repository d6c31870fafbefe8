/*
 * Shows a snackbar with the given message, then resets the view model state.
 */
package com.rennonix.concourse.ui

import androidx.compose.material3.SnackbarHostState

class ShowSnackbarCoroutine(
  private val snackbarHostState: SnackbarHostState,
  private val message: String,
  private val concourseViewModel: ConcourseViewModel,
) {
  suspend fun run() {
    // showSnackbar suspends until the snackbar is dismissed, so the reset below waits for that; if
    // the coroutine is cancelled here, the reset is skipped.
    snackbarHostState.showSnackbar(message)
    concourseViewModel.updateState(ResetStateReducer.Instance)
  }
}
