package com.rennonix.recording.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer

/** Minimum size of the recording controls section (width in landscape, height in portrait) */
val ControlSize: Dp = 48.dp

/**
 * Recording deck section with controls and preview.
 *
 * Portrait (0° or 180°) uses a Column, any other rotation uses a Row.
 *
 * @param modifier Modifier for the container
 * @param recordingScreenSectionContent Section content for the part that shows the camera preview
 * @param recordingControlsSectionContent Section content for the part with record controls
 */
@Composable
fun RecordingDeckSection(
  modifier: Modifier,
  recordingScreenSectionContent: @Composable () -> Unit,
  recordingControlsSectionContent: @Composable (Modifier) -> Unit,
) {
  Box(modifier = modifier.background(Color.Unspecified, shape = RectangleShape), contentAlignment = Alignment.TopStart) {
    // The remember below has no key, so the rotation read on first composition is kept until this
    // leaves composition.
    val windowController = androidx.activity.c0_2.N(currentComposer)
    // Rotation degrees are read once and remembered
    val rotationDegrees = remember { windowController.getRotationDegrees() }

    // Check orientation and render appropriate layout
    val isLandscape = rotationDegrees != 0 && rotationDegrees != 180
    // Only 90 and 270 place controls; any other non-portrait value gives a Row holding just the
    // preview.
    if (isLandscape) {
      // Landscape: horizontal layout with controls on side
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // Left side: controls (for 270° rotation)
        if (rotationDegrees == 270) {
          // Controls are at least ControlSize (48 dp) wide and may grow; the preview's weight
          // takes what remains.
          val controlsModifier = Modifier.defaultMinSize(minWidth = ControlSize)
          recordingControlsSectionContent(controlsModifier)
          // The spacer follows the controls here but comes before them at 90°, so the 16 dp gap
          // always sits between controls and preview.
          Spacer(modifier = Modifier.width(16.dp))
        }

        // Main content (camera preview)
        Box(modifier = Modifier.weight(1f)) { recordingScreenSectionContent() }

        // Right side: controls (for 90° rotation)
        if (rotationDegrees == 90) {
          Spacer(modifier = Modifier.width(16.dp))
          val controlsModifier = Modifier.defaultMinSize(minWidth = ControlSize)
          recordingControlsSectionContent(controlsModifier)
        }
      }
    } else {
      // Portrait: vertical layout with controls at bottom
      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Main content (camera preview) - takes all available space
        Box(modifier = Modifier.weight(1f)) { recordingScreenSectionContent() }
        // Weighted children are measured last, so the preview gets the height left after this gap
        // and the controls.
        Spacer(modifier = Modifier.height(16.dp))
        // Controls always at bottom
        val controlsModifier = Modifier.defaultMinSize(minHeight = ControlSize)
        recordingControlsSectionContent(controlsModifier)
      }
    }
  }
}
