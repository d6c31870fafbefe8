package com.rennonix.recording.ui

class PauseRecordingTapAction (
    private val pauseRecording: () -> Unit,
    private val logTap: (RecordingTapEvent.EventItem) -> Unit
): Function0<Unit> {
    override operator fun invoke() {
        // Logs the tap first, so it is recorded even if pausing throws.
        this.logTap(RecordingTapEvent.EventItem.PauseRecording)
        this.pauseRecording()
    }
}
