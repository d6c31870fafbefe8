package com.rennonix.recording.data

internal suspend fun ScreenRecordingService.stopRecordingHelperCoroutine(cancelled: Boolean) {
        // Forwards cancelled; the second argument is always false here.
        helper.stop(cancelled, false)
}
