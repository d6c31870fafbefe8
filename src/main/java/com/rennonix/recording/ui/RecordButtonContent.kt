package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes the countdown and the recording and audio flags to NorteVia; a null
 * countdownSecondsLeft is forwarded as it is.
 */
@Composable
internal fun RecordButtonContent(
  countdownSecondsLeft: Int?,
  isRecordingInProgress: Boolean,
  toggleRecording: () -> Unit,
  modifier: Modifier,
  isAudio: Boolean,
) {
  NorteVia(
    countdownSecondsLeft = countdownSecondsLeft,
    isRecordingInProgress = isRecordingInProgress,
    toggleRecording = toggleRecording,
    modifier = modifier,
    isAudio = isAudio,
  )
}
