package com.rennonix.recording.data

/**
 * Counterpart of pauseRecordingCoroutine, emitting true on the same recordingActive.
 */
suspend fun ScreenRecordingService.resumeRecordingCoroutine() {
    recordingActive.emit(true)
}
