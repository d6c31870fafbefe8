package com.rennonix.recording.ui

/**
 * Only hides the confirmation dialog; this action deletes nothing itself.
 */
class ConfirmRecordingDeletionAction(private val viewModel: PostRecordScreenViewModel) {
    suspend operator fun invoke() {
        viewModel.setState { it.copy(showDeleteRecordingConfirmationDialog = false) }
    }
}
