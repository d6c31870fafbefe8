/*
 * Stateless function object reading showDiscardRecordingConfirmationDialog from a
 * RecordingViewState.
 */
package com.rennonix.recording.ui

object ShowDiscardDialogProperty : (RecordingViewState) -> Boolean {
  override fun invoke(value: RecordingViewState): Boolean {
    return value.showDiscardRecordingConfirmationDialog
  }
}
