/*
 * Wraps an icon button whose tap calls playIfPossible directly, with the icon drawn by
 * playIconContent.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The 64 dp play button shown before playback first starts.
 */
@Composable
fun PlayButtonContent(
  playIfPossible: () -> Unit,
) {
  // The button always forwards the tap, and playIfPossible decides whether playback starts.
  IconButton(
    onClick = playIfPossible,
    modifier = Modifier.size(64.dp),
    content = playIconContent,
  )
}
