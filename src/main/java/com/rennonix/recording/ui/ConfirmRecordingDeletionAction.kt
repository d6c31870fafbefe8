/*
 * Hides the delete-recording confirmation dialog by clearing its state flag.
 */
package com.rennonix.recording.ui

class ConfirmRecordingDeletionAction(private val viewModel: PostRecordViewModel) {
    suspend operator fun invoke() {
        viewModel.updateState { copy(showDeleteRecordingConfirmationDialog = false) }
    }
}
