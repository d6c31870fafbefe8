/*
 * Callback that first resets recording state through RecordingStateLambda and then launches the
 * video picker.
 */
package com.rennonix.recording.ui

private class VideoPickerAction(
  private val viewModel: RecordingDeckViewModel,
  private val launchVideoPicker: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    viewModel.setRecordingState { RecordingStateLambda.stateResetInstance(this) as RecordingViewState }
    launchVideoPicker()
  }
}
