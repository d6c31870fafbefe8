/*
 * No-argument callback that hides the recording error dialog by setting its shared Boolean state
 * to false.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableState

class DismissRecordingErrorDialogAction(
  private val showRecordingErrorDialogState: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    showRecordingErrorDialogState.value = false
  }
}
