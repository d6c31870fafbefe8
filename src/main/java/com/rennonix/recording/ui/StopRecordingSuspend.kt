/*
 * Stops an active recording and updates the deck state for what follows it.
 */
package com.rennonix.recording.ui

import kotlinx.coroutines.flow.first
import com.rennonix.recording.data.RecordingStateController
import timber.log.Timber

class StopRecordingSuspend(private val viewModel: RecordingDeckViewModel) {
    suspend operator fun invoke() {
        // Reads the helper's state once. A call arriving while already STOPPING returns early, so
        // stopRecording is never issued twice.
        if (viewModel.recordingHelper.getState().first() ==
            RecordingStateController.State.STOPPING) {
            Timber.d("Ignoring stopRecording() call because we're already stopping")
            return
        }
        // Reply recordings hide every type selector and show the commit-reply selector instead of
        // navigating. Other recordings show all selectors and go to the post-record screen.
        val newSelectorVisibility: RecordingTypeSelectorVisibility = if (viewModel.replyInfo == null) {
            RecordingTypeSelectorVisibility.allVisible
        } else {
            RecordingTypeSelectorVisibility.noneVisible
        }
        viewModel.recordingHelper.stopRecording(cancelled = false, awaitIdle = false)
        // Runs after stopRecording returns, clearing both isRecording and isPaused.
        viewModel.setRecordingState { copy(isRecording = false,
            isPaused = false,
            recordingTypeSelectorVisibility = newSelectorVisibility,
            showCommitReplySelector = viewModel.replyInfo != null,
            navigateToPostRecordScreen = viewModel.replyInfo == null) }
    }
}
