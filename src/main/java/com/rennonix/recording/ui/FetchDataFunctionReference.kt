/*
 * Starts HideUseCaseTipsJob on the view model's scope and returns without waiting for it.
 */
package com.rennonix.recording.ui

import kotlinx.coroutines.launch

class FetchDataFunctionReference(
  private val viewModel: RecordingDeckViewModel
) : Function0<Unit> {

  override fun invoke() {
    viewModel.scope.launch { HideUseCaseTipsJob(viewModel)() }
  }
}
