package com.rennonix.recording.ui

class ApplyShowUseCaseTipsStateLambda(
  private val showUseCaseTips: Boolean
) : Function1<RecordingViewState, RecordingViewState> {

  /**
   * Returns a copy with only showRecordingUseCaseTips replaced by the captured flag.
   */
  override fun invoke(viewState: RecordingViewState): RecordingViewState =
    viewState.copy(showRecordingUseCaseTips = showUseCaseTips)
}
