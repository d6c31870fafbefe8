package com.rennonix.recording.ui

private class RecordingStateUpdater(private val recordingInProgress: Boolean) :
    (RecordingViewState) -> RecordingViewState {
    /**
     * Recording hides every screen; stopping shows all of them again.
     */
    override fun invoke(it: RecordingViewState) = it.copy(
        isRecording = recordingInProgress,
        selectedScreen = if (recordingInProgress) ScreenVisibility.noneVisible else ScreenVisibility.allVisible
    )
}
