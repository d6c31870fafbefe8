package com.rennonix.recording.ui

private class HideUseCaseTipsJob(private val viewModel: RecordingDeckViewModel) {
  /**
   * Stores the seen flag before hiding the tips, so the preference is saved before the view state
   * changes.
   */
  private suspend fun invoke() {
    viewModel.hasSeenRecordingUseCaseTipsPreference.setHasSeenRecordingUseCaseTips()
    viewModel.setState(HideUseCaseTipsReducer)
  }

  private object HideUseCaseTipsReducer : (RecordingViewState) -> RecordingViewState {
    override fun invoke(state: RecordingViewState): RecordingViewState =
      state.copy(
        showRecordingUseCaseTips = false,
      )
  }
}
