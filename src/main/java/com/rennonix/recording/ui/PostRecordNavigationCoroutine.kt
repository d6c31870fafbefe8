/*
 * Coroutine body that navigates to the post-record screen for the session id it stores.
 */
package com.rennonix.recording.ui

class PostRecordNavigationCoroutine(
    private val navigateToPostRecordScreen: (String) -> Unit,
    private val recordingSessionId: String,
) {
  suspend operator fun invoke() {
    navigateToPostRecordScreen(recordingSessionId)
  }
}
