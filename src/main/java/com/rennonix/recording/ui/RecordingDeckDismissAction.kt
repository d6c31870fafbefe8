package com.rennonix.recording.ui

class RecordingDeckDismissAction(private val recordingDeckViewModel: RecordingDeckViewModel) :
  () -> Unit {

  override fun invoke() {
    // Dismissal applies only the shared SET_STATE reducer, with no other side effect.
    recordingDeckViewModel.setState(SET_STATE)
  }
}
