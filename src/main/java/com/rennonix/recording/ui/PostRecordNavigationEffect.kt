/*
 * Suspend effect that navigates to the post-record screen with the current session id, but only
 * while the navigation flag state reads true.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.State

class PostRecordNavigationEffect (
    private val navigateToPostRecordScreen: (String) -> Unit,
    private val navigateToPostRecordScreenState: State<Boolean>,
    private val recordingSessionId: State<String?>
) {
    operator suspend fun invoke() {
        if (navigateToPostRecordScreenState.value) {
            // A true flag with no session id counts as an inconsistent state, so this throws
            // instead of navigating without an id.
            val sessionId = recordingSessionId.value ?: throw IllegalStateException("Required value was null.")
            this.navigateToPostRecordScreen(sessionId)
        }
    }
}
