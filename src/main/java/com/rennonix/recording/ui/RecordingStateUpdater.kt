/*
 * Copies a RecordingViewState with isRecording set to the given flag. It hides every recording
 * type selector while recording and shows them all otherwise.
 */
package com.rennonix.recording.ui

internal class RecordingStateUpdater(private val recordingInProgress: Boolean) :
    (RecordingViewState) -> RecordingViewState {
    override fun invoke(it: RecordingViewState) = it.copy(
        isRecording = recordingInProgress,
        recordingTypeSelectorVisibility = if (recordingInProgress) RecordingTypeSelectorVisibility.noneVisible else RecordingTypeSelectorVisibility.allVisible
    )
}
