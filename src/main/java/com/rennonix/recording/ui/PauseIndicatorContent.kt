/*
 * Composable that shows ElapsedTimeLabel, passing the paused flag and modifier through unchanged.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun PauseIndicatorContent(
  isPaused: Boolean,
  modifier: Modifier,
) {
  ElapsedTimeLabel(isPaused = isPaused, modifier = modifier)
}
