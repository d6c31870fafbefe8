package com.rennonix.recording.ui

class DismissRecordingAction(private val recordingDeckViewModel: RecordingDeckViewModel) : () -> Unit {
    override fun invoke() {
        // Delegates entirely to the microphone toggle, with no other state change here.
        recordingDeckViewModel.toggleScreenRecordingMicrophone()
    }
}
