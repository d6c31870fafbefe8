/*
 * Lists the recording modes, each with a string resource for its title; only UPLOAD sets an icon,
 * and the others default to null.
 */
package com.rennonix.recording.ui

import com.rennonix.android.R

enum class RecordingMode(
    val title: Int,
    val icon: Int? = null,
) {
    CAMERA(title = R.string.camera_recording_screen),
    SCREEN(title = R.string.screen_recording_screen),
    AUDIO(title = R.string.audio_recording_screen),
    UPLOAD(title = R.string.upload_to_loom_screen, icon = R.drawable.ic_upload_screen_icon),
}
