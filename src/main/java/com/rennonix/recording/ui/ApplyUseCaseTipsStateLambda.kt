package com.rennonix.recording.ui

class ApplyUseCaseTipsStateLambda(
  private val showTips: Boolean
) : Function1<RecordingViewState, RecordingViewState> {

  /**
   * Returns a copy with only canUpload replaced by showTips.
   */
  override fun invoke(viewState: RecordingViewState): RecordingViewState =
    viewState.copy(canUpload = showTips)
}
