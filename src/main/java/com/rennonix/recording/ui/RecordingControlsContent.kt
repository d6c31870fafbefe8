/*
 * Renders PauseResumeButton with the stored paused flag and the pause and resume callbacks,
 * passing them on unchanged.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable

class RecordingControlsContent(
    private val isPaused: Boolean,
    private val pauseRecording: () -> Unit,
    private val resumeRecording: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    PauseResumeButton(
        pauseRecording = pauseRecording,
        resumeRecording = resumeRecording,
        isPaused = isPaused,
    )
  }
}
