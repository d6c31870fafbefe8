/*
 * Reports RECORDING to any registered listener, then marks recordingActive true.
 */
package com.rennonix.recording.data

import recorder.RecordingState

suspend fun ScreenRecordingService.startRecordingCoroutine() {
        stateListener?.onStateChanged(RecordingState.RECORDING)
        recordingActive.value = true
}
