/*
 * Runs navigateToPostRecordScreen in a coroutine launched on the given scope; invoke does not wait
 * for the navigation to finish.
 */
package com.rennonix.recording.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPostRecordNavigationLambda(
  private val coroutineScope: CoroutineScope,
  private val navigateToPostRecordScreen: (String) -> Unit
) : Function1<String, Unit> {

  override fun invoke(recordingSessionId: String) {
    coroutineScope.launch {
      navigateToPostRecordScreen(recordingSessionId)
    }
  }
}
