package com.rennonix.recording.data

import androidx.compose.runtime.Composable
import com.rennonix.commonui.RecordingControls

/**
 * Every argument comes from the receiving FloatingControlsOverlay, and its lifecycle events are
 * sent to logRecordingControlsEvent.
 */
val ControlsContent: @Composable FloatingControlsOverlay.() -> Unit = {
    RecordingControls(
        cameraBubbleState = cameraBubbleState,
        recordingToolbarState = recordingState,
        controlsVisible = visibilityCallback,
        touchHandler = touchCallback,
        doubleClickListener = cameraBubbleCallback,
        cameraBubbleController = cameraBubbleController,
        onLifecycleEvent = this::logRecordingControlsEvent,
        onStopClickListener = stopCallback,
        onPauseClickListener = pauseCallback,
    )
}
