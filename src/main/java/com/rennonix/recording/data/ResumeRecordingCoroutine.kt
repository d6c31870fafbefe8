/*
 * Resumes the recording by emitting true to recordingActive.
 */
package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

suspend fun ScreenRecordingService.resumeRecordingCoroutine() {
    recordingActive.emit(true)
}
