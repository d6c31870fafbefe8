package com.rennonix.recording.ui

class DismissRecordingAction(private val recordingDeckViewModel: RecordingDeckViewModel) : () -> Unit {
    override fun invoke() {
        // Delegates entirely to the predefined StateUpdater, with no other state change here.
        recordingDeckViewModel.setState(StateUpdater.TOGGLE_MICROPHONE)
    }
}
