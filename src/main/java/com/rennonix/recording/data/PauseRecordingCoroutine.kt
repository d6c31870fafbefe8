/*
 * Pauses the recording by emitting false to recordingActive.
 */
package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

suspend fun ScreenRecordingService.pauseRecordingCoroutine() {
    recordingActive.emit(false)
}
