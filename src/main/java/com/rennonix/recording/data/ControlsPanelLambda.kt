/*
 * Renders the hide-controls icon from the overlay's controlsVisible value.
 */
package com.rennonix.recording.data

import androidx.compose.runtime.Composable
import com.rennonix.commonui.HideRecordingControlsIcon

internal val ControlsPanel: @Composable FloatingControlsOverlay.() -> Unit = {
    HideRecordingControlsIcon(controlsVisible)
}
