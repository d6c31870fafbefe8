/*
 * Dismisses the use-case tips by calling a setter on the view model's tips preference, then
 * clearing the tips flag in recording state.
 */
package com.rennonix.recording.ui

internal class HideUseCaseTipsJob(private val viewModel: RecordingDeckViewModel) {
  suspend operator fun invoke() {
    viewModel.hasSeenRecordingUseCaseTipsPreference.setHasSeenRecordingPermissionsPrompt()
    viewModel.setRecordingState(HideUseCaseTipsReducer)
  }

  /**
   * Changes only showRecordingUseCaseTips; copy keeps every other field.
   */
  private object HideUseCaseTipsReducer : (RecordingViewState) -> RecordingViewState {
    override fun invoke(state: RecordingViewState): RecordingViewState =
      state.copy(
        showRecordingUseCaseTips = false,
      )
  }
}
