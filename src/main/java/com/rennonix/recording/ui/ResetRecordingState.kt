package com.rennonix.recording.ui

/**
 * Reducer that clears only showDiscardRecordingConfirmationDialog; copy keeps every other field as it was.
 */
internal object ResetRecordingState : (RecordingViewState) -> RecordingViewState {
  override fun invoke(state: RecordingViewState): RecordingViewState =
    state.copy(
      showDiscardRecordingConfirmationDialog = false,
    )
}
