package com.rennonix.recording.ui

/**
 * Reducer that clears only showUploadOptions; copy keeps every other field as it was.
 */
private object ResetRecordingState : (RecordingViewState) -> RecordingViewState {
  override fun invoke(state: RecordingViewState): RecordingViewState =
    state.copy(
      showUploadOptions = false,
    )
}
