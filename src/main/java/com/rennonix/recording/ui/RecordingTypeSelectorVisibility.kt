/*
 * Four independent flags select which of the camera, screen, audio and upload choices are shown,
 * with preset all-on and all-off values.
 */
package com.rennonix.recording.ui

/**
 * As a data class, copy gives variants; allVisible.copy(showUploadVideo = false) shows only the
 * three recording choices.
 */
data class RecordingTypeSelectorVisibility(
    val showCameraRecording: Boolean,
    val showScreenRecording: Boolean,
    val showAudioRecording: Boolean,
    val showUploadVideo: Boolean,
) {
    companion object {
        val allVisible = RecordingTypeSelectorVisibility(
            showCameraRecording = true,
            showScreenRecording = true,
            showAudioRecording = true,
            showUploadVideo = true,
        )

        val noneVisible = RecordingTypeSelectorVisibility(
            showCameraRecording = false,
            showScreenRecording = false,
            showAudioRecording = false,
            showUploadVideo = false,
        )
    }
}
