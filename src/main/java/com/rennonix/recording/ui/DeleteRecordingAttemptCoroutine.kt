/*
 * Asks for confirmation by setting showDeleteRecordingConfirmationDialog through updateState;
 * nothing is deleted here.
 */
package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal fun PostRecordViewModel.deleteRecordingAttemptCoroutine() {
    updateState { copy(showDeleteRecordingConfirmationDialog = true) }
}
