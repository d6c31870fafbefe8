/*
 * Composable that passes its modifier and tap callback unchanged to CommitButton.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun RecordingButtonContent(
  modifier: Modifier,
  onTapped: () -> Unit,
) {
  CommitButton(modifier = modifier, onTapped = onTapped)
}
