/*
 * Starts uploading the previewed file. It creates and saves an upload session id for the file's
 * URI, enqueues that id with the video file uploader, then sets navigateToMyLooms.
 */
package com.rennonix.recording.ui

import java.util.UUID
import timber.log.Timber

class StartFileUploadAction(private val viewModel: RecordingDeckViewModel) {
    suspend operator fun invoke() {
        val fileUri = viewModel.previewUri
        // With no preview URI it only logs; no session is created and state stays unchanged.
        if (fileUri == null) {
            Timber.i("File upload URI is null")
        } else {
            val fileUploadSessionId: UUID =
                viewModel.fileUploadSessionRepository.createAndSaveFileUploadSessionId(
                    fileUri)
            viewModel.videoFileUploader.enqueue(fileUploadSessionId)
            viewModel.setRecordingState { copy(navigateToMyLooms = true) }
        }
    }
}
