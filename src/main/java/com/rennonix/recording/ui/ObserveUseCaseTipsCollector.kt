package com.rennonix.recording.ui

class ObserveUseCaseTipsCollector(
  private val viewModel: RecordingDeckViewModel
) : suspend (Boolean) -> Unit {

  /**
   * Called once per collected value; each value overwrites canUpload through setState.
   */
  override suspend fun invoke(value: Boolean) {
    viewModel.setRecordingState(ApplyUseCaseTipsStateLambda(value))
  }
}
