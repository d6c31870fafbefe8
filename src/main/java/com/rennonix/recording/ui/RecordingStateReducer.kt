/*
 * Two state-to-state functions, each returning a copy with exactly one field reset.
 */
package com.rennonix.recording.ui

object RecordingStateReducer  {
  /**
   * Despite its name, this works on PostRecordScreenViewState, not RecordingViewState.
   */
  val resetRecordingState : Function1<PostRecordScreenViewState, PostRecordScreenViewState> = { state -> state.copy(isEditingTitle = false) }
  val resetViewState : Function1<RecordingViewState, RecordingViewState> = { state -> state.copy(isPaused = false) }
}
