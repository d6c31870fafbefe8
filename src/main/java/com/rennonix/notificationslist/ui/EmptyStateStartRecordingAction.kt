/*
 * Tap handler for the empty state: it runs the start-recording callback first, then logs the tap
 * event name.
 */
package com.rennonix.notificationslist.ui

class EmptyStateStartRecordingAction(
    private val onStartRecordingTapped: () -> Unit,
    private val logTap: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onStartRecordingTapped()
        logTap("notifications_list_empty_state_start_a_recording")
    }
}
