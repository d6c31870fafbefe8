package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import recorder.RecordingState

suspend fun ScreenRecordingService.startRecordingCoroutine() {
        // The listener may be null; the flag is still set either way.
        stateListener?.onStateChanged(RecordingState.RECORDING)
        recordingActive.value = true
}
