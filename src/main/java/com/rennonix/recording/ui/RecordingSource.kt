/*
 * Enumerates three recording sources, AUDIO, CAMERA and UPLOAD, which carry no extra data.
 */
package com.rennonix.recording.ui

enum class RecordingSource {
    AUDIO,
    CAMERA,
    UPLOAD,
}
