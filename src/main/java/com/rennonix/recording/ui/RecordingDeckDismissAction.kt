/*
 * Function object that, when invoked, replaces the deck's recording state with
 * RecordingScreenLambda.SET_STATE's result.
 */
package com.rennonix.recording.ui

class RecordingDeckDismissAction(private val recordingDeckViewModel: RecordingDeckViewModel) :
  () -> Unit {

  override fun invoke() {
    recordingDeckViewModel.setRecordingState { RecordingScreenLambda.SET_STATE(this) as RecordingViewState }
  }
}
