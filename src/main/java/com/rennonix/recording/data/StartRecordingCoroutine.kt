package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import android.content.Intent
import recording.RecordingState

suspend fun ScreenRecordingService.startRecordingCoroutine(permissionToken: Intent?, withCamera: Boolean, withMicrophone: Boolean) {
    // A null permissionToken throws IllegalStateException before any projection starts.
    startProjection(checkNotNull(permissionToken), withCamera, withMicrophone)
}

suspend fun ScreenRecordingService.startRecordingCoroutine() {
        // The listener may be null; the flag is still set either way.
        stateListener?.onStateChanged(RecordingState.RECORDING)
        recordingActive.value = true
        // The foreground notification was built before the recording ran: it now offers pause.
        refreshNotification()
}
