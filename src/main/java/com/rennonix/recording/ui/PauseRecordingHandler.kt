/*
 * Pauses a recording based on a view state snapshot. It checks the mode and flags and logs the
 * reason when it refuses. Otherwise it pauses the recording helper and then updates the state
 * through ToggleStateReducer.finishReducer.
 */
package com.rennonix.recording.ui

import timber.log.Timber

internal class PauseRecordingHandler(
  private val viewModel: RecordingDeckViewModel,
) : (RecordingViewState) -> Unit {
  override fun invoke(viewState: RecordingViewState) {
    // Both flags come from the passed snapshot, not from the view model's current state.
    val isRecording = viewState.isRecording
    val selectedScreen = viewState.selectedScreen

    // Only a running, not yet paused camera or audio recording can be paused
    if (selectedScreen != RecordingMode.CAMERA && selectedScreen != RecordingMode.AUDIO ||
      !isRecording ||
      viewState.isPaused
    ) {
      if (!isRecording) {
        Timber.d("Cannot pause recording - no recording in progress")
      } else {
        Timber.w("Only camera and audio recordings can be paused")
      }
      return
    }

    viewModel.recordingHelper.pauseRecording()
    viewModel.setRecordingState(ToggleStateReducer.finishReducer)
  }
}
