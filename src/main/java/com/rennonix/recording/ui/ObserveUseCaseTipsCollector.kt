package com.rennonix.recording.ui

class ObserveUseCaseTipsCollector(
  private val viewModel: RecordingDeckViewModel
) : suspend (Boolean) -> Unit {

  /**
   * Called once per collected value; each value overwrites hasShown through setState.
   */
  override suspend fun invoke(value: Boolean) {
    viewModel.setState(ApplyUseCaseTipsStateLambda(value))
  }
}
