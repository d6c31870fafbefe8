/*
 * Cancels the upload tied to the view model's recording session id.
 */
package com.rennonix.recording.ui

class DeleteRecordingSuspend(private val viewModel: PostRecordViewModel) {
    suspend operator fun invoke() {
        viewModel.hlsUploader.cancelUpload(viewModel.recordingSessionId)
    }
}
