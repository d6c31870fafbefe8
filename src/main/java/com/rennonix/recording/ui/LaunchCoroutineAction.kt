/*
 * Callback that launches StartFileUploadAction in the view model's scope and returns without
 * waiting.
 */
package com.rennonix.recording.ui

import kotlinx.coroutines.launch

private class LaunchCoroutineAction(private val receiver: RecordingDeckViewModel) : () -> Unit {
  override fun invoke() {
    receiver.viewModelScope.launch { StartFileUploadAction(receiver).invoke() }
  }
}
