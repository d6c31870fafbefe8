package com.rennonix.recording.data

/**
 * Pausing only emits false on recordingActive.
 */
suspend fun ScreenRecordingService.pauseRecordingCoroutine() {
    recordingActive.emit(false)
}
