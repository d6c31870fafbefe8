/*
 * Sets showRecordingError to false and recomputes the type selector visibility from the view
 * model's current replyInfo, both in one copy.
 */
package com.rennonix.recording.ui

class ClearErrorStateLambda(
  private val viewModel: RecordingDeckViewModel
) : Function1<RecordingViewState, RecordingViewState> {

  override fun invoke(viewState: RecordingViewState): RecordingViewState =
    viewState.copy(
      showRecordingError = false,
      recordingTypeSelectorVisibility = viewModel.buildRecordingOptions(viewModel.replyInfo),
    )
}
