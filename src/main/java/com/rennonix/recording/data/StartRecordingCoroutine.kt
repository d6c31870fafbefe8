package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import android.content.Intent

suspend fun ScreenRecordingService.startRecordingCoroutine(permissionToken: Intent?, withCamera: Boolean, withMicrophone: Boolean) {
    // A null permissionToken throws IllegalStateException before any projection starts.
    startProjection(checkNotNull(permissionToken), withCamera, withMicrophone)
}
