/*
 * On a discard click, resets the recording state before running the supplied discard action.
 */
package com.rennonix.recording.ui

class DiscardRecordingClick(
    private val viewModel: RecordingDeckViewModel,
    private val discardRecording: () -> Unit,
) {
  operator fun invoke() {
    viewModel.setRecordingState(ResetRecordingState)
    discardRecording()
  }
}
