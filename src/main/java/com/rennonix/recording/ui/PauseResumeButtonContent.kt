/*
 * Draws the inside of the pause/resume button. When paused it shows a resume caption, which
 * outside portrait is turned against the screen rotation; otherwise it shows a 24dp pause icon.
 * Both use the same theme colour slot.
 */
package com.rennonix.recording.ui

import android.content.res.Configuration
import androidx.activity.c0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.AppTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp

class PauseResumeButtonContent(
    private val isPaused: Boolean,
) {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    var modifier: Modifier = Modifier
    if (isPaused) {
      // Outside portrait the caption is laid out anew and turned back by the rotation first seen
      if (LocalConfiguration.current.orientation != Configuration.ORIENTATION_PORTRAIT) {
        val windowRotation = c0_2.N(currentComposer)
        // remember keeps the first degrees it reads, so later rotation changes don't turn the
        // caption again while it stays in composition.
        val initialRotation = remember { windowRotation.getRotationDegrees() }
        // The rotation turns the unconstrained caption about its own centre, and the placement
        // below puts that centre at the centre of the swapped box.
        modifier = modifier.layout { measurable, _ ->
          // The caption is measured unconstrained and laid out with width and height swapped, so
          // the turned text takes the space it shows in.
          val placeable = measurable.measure(Constraints())
          // Example: a caption 100 wide and 20 tall gets a 20 by 100 box and is placed at (-40,
          // 40), so its centre lands on the box centre (10, 50).
          layout(placeable.height, placeable.width) {
            placeable.place((placeable.height - placeable.width) / 2, (placeable.width - placeable.height) / 2)
          }
        }.rotate(-initialRotation.toFloat())
      }
      Text(
          text = stringResource(R.string.resume_recording_button_caption),
          modifier = modifier,
          color = AppTheme.LocalColors.current.getColorSlot10(),
          fontSize = 15.sp,
      )
    } else {
      // When not paused only the icon shows, and the modifier here is still the plain Modifier.
      Icon(
          painter = painterResource(R.drawable.ic_pause),
          contentDescription = stringResource(R.string.pause_recording_content_description),
          modifier = modifier.size(24.dp),
          tint = AppTheme.LocalColors.current.getColorSlot10(),
      )
    }
  }
}
