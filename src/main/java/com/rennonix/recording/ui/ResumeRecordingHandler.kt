/*
 * Builds a handler that resumes only a paused camera or audio recording and then resets the view
 * state; any other state only logs a warning.
 */
package com.rennonix.recording.ui

import timber.log.Timber

@Suppress("ktlint:standard:property-naming")
internal fun ResumeRecordingHandler(viewModel: RecordingDeckViewModel): (RecordingViewState) -> Unit =
    { recordingState ->
        if (recordingState.selectedScreen != RecordingMode.CAMERA &&
            recordingState.selectedScreen != RecordingMode.AUDIO ||
            !recordingState.isPaused
        ) {
            Timber.w("Only camera and audio recordings can be resumed")
        } else {
            viewModel.recordingHelper.resumeRecording()
            viewModel.setRecordingState(RecordingStateReducer.resetViewState)
        }
    }
