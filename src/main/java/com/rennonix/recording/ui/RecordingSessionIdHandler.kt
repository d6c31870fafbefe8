/*
 * Converts the view state's recording session id to a UUID, then posts the comment with
 * AddRecordingCommentCoroutine on the view model's IO dispatcher.
 */
package com.rennonix.recording.ui

import java.util.UUID
import kotlinx.coroutines.launch

internal class RecordingSessionIdHandler(
    private val viewModel: RecordingDeckViewModel
) : (RecordingViewState) -> Unit {

    override fun invoke(viewState: RecordingViewState) {
        val recordingSessionId = checkNotNull(viewState.recordingSessionId)
        // Throws IllegalArgumentException for a malformed id.
        val recordingSessionIdUuid = UUID.fromString(recordingSessionId)
        viewModel.userCoroutineScope.launch(viewModel.ioDispatcher) { AddRecordingCommentCoroutine(viewModel, recordingSessionIdUuid) }
    }
}
