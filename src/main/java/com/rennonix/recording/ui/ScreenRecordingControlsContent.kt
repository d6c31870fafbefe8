/*
 * Adapts the screen-recording inputs to RecordingControls. It renames isRecordingInProgress to
 * isRecording and forwards everything else unchanged.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The parameter order here differs from RecordingControls: the flags come first and modifier is
 * fifth. Callers that pass arguments by position must follow this list.
 */
@Composable
fun ScreenRecordingControlsContent(
    isLandscape: Boolean,
    isRecordingInProgress: Boolean,
    withCamera: Boolean,
    withMicrophone: Boolean,
    modifier: Modifier,
    onCloseTapped: () -> Unit,
    onShowRecordingSettingsTapped: () -> Unit,
    onCameraBubbleSettingTapped: () -> Unit,
    onMicrophoneSettingTapped: () -> Unit,
    startScreenRecording: Function3<Boolean, Boolean, Function0<Unit>, Unit>,
    stopScreenRecording: Function0<Unit>
) {
    // Passed by name, so the neighbouring Boolean flags cannot be swapped.
    RecordingControls(
        isRecording = isRecordingInProgress,
        isLandscape = isLandscape,
        withCamera = withCamera,
        withMicrophone = withMicrophone,
        modifier = modifier,
        onCloseTapped = onCloseTapped,
        onShowRecordingSettingsTapped = onShowRecordingSettingsTapped,
        onCameraBubbleSettingTapped = onCameraBubbleSettingTapped,
        onMicrophoneSettingTapped = onMicrophoneSettingTapped,
        startScreenRecording = startScreenRecording,
        stopScreenRecording = stopScreenRecording,
    )
}
