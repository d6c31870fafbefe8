/*
 * Draws the preview background for previewUri inside a box that exposes its size constraints.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.graphics.Color

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RecordingPreviewComposable(
  private val modifier: Modifier,
  private val previewUri: Uri,
  private val backgroundColor: Long,
  private val glowScaleFactor: Float
) {
  @Composable
  operator fun invoke() {
    BoxWithConstraints(modifier = modifier) {
      // Color(Long) reads backgroundColor as an ARGB value, and this is the BoxWithConstraints
      // scope passed to the content.
      PreviewBackgroundContent(glowScaleFactor, Color(backgroundColor), previewUri)(this)
    }
  }
}
