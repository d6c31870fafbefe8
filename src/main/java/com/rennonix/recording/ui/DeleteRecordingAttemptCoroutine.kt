package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal fun PostRecordScreenViewModel.deleteRecordingAttemptCoroutine() {
    // Only raises the confirmation dialog flag; nothing is deleted here.
    setState { copy(showDeleteRecordingConfirmationDialog = true) }
}
