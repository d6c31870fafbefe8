/*
 * Paints the preview backdrop inside a BoxWithConstraints. A full-size gradient glow runs from the
 * theme's start colour to backgroundColor and is scaled by the glow factor. On top sits a black
 * rounded panel that plays the HLS preview once its Uri exists and shows a spinner until then.
 */
package com.rennonix.recording.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.rennonix.commonui.AppTheme
import com.rennonix.commonui.Spinner
import com.rennonix.player.HlsVideoPlayer

class PreviewBackgroundContent(
    private val glowScaleFactor: Float,
    private val backgroundColor: Color,
    private val previewUri: Uri?,
) {
  @Composable
  operator fun invoke(constraintsScope: BoxWithConstraintsScope) {
    // Height over width of the available space; dividing Dp by Dp gives a plain Float.
    val initialGlowAmount = constraintsScope.maxHeight / constraintsScope.maxWidth
    // Example: 800dp by 400dp with a factor of 1 gives 2, so the glow is stretched twice
    // vertically. Only a square box with a factor of 1 skips scaling.
    val glowAmount = glowScaleFactor * initialGlowAmount
    // The glow layer is only scaled when it isn't at its natural size
    val modifier: Modifier =
        if (glowScaleFactor == 1f && glowAmount == 1f) {
          Modifier
        } else {
          Modifier.graphicsLayer(scaleX = glowScaleFactor, scaleY = glowAmount)
        }
    val colorGradient =
        Brush.verticalGradient(
            listOf(
                AppTheme.LocalColors.current.getGradientStartColor(),
                backgroundColor,
            ),
        )
    Box(
        modifier =
            modifier
                .background(colorGradient)
                .padding(horizontal = 1.dp, vertical = 1.dp)
                .fillMaxSize(),
    )
    // This panel is drawn after the glow, so it sits over it with 80dp side margins.
    Box(
        modifier =
            Modifier
                .padding(horizontal = 80.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black, RectangleShape)
                .fillMaxSize(),
    ) {
      // Without a Uri, a centred 100dp spinner shows in place of the player.
      if (previewUri != null) {
        HlsVideoPlayer(hlsUri = previewUri)
      } else {
        Spinner(
            arcWidth = 20f,
            modifier = Modifier.size(100.dp).align(Alignment.Center),
        )
      }
    }
  }
}
