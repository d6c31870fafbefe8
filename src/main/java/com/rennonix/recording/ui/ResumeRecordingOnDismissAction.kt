package com.rennonix.recording.ui

/**
 * Passes [ResetRecordingState] to the view model, then resumes the recording.
 */
class ResumeRecordingOnDismissAction(
  private val viewModel: RecordingDeckViewModel,
  private val resumeRecording: () -> Unit
) : () -> Unit {
  /**
   * The state is set to ResetRecordingState first; resumeRecording is called only after that.
   */
  override fun invoke() {
    viewModel.setRecordingState(ResetRecordingState)
    resumeRecording()
  }
}
