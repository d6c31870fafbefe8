package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ScreenRecordingControlsContent(
    isLandscape: Boolean,
    isRecordingInProgress: Boolean,
    withCamera: Boolean,
    withMicrophone: Boolean,
    modifier: Modifier,
    startScreenRecording: Function3<Boolean, Boolean, Function0<Unit>, Unit>,
    stopScreenRecording: Function0<Unit>
) {
    // The four flags are all Boolean, so a swapped argument would still compile.
    RecordingControls(
        isLandscape,
        isRecordingInProgress,
        withCamera,
        withMicrophone,
        modifier,
        startScreenRecording,
        stopScreenRecording
    )
}
