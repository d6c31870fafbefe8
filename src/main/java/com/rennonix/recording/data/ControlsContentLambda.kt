/*
 * Draws the floating recording controls for a FloatingControlsOverlay by passing the overlay's
 * state and callbacks to RecordingControls.
 */
package com.rennonix.recording.data

import androidx.compose.runtime.Composable
import com.rennonix.commonui.RecordingControls

/**
 * As a receiver lambda, the overlay's own properties supply every argument, and logEvent is bound
 * to its logRecordingControlsEvent.
 */
internal val ControlsContent: @Composable FloatingControlsOverlay.() -> Unit = {
    RecordingControls(
        cameraBubbleState = cameraBubbleState,
        recordingState = recordingState,
        startCameraBubble = startCameraBubble,
        removeCameraBubble = removeCameraBubble,
        cancelRecording = cancelRecording,
        stopScreenRecording = stopScreenRecording,
        logEvent = this::logRecordingControlsEvent,
        pauseRecording = pauseRecording,
        resumeRecording = resumeRecording,
    )
}
