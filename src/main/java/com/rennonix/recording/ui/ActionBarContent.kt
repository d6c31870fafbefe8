/*
 * Composable that passes the delete and done callbacks, the background color and the modifier
 * unchanged to ShareVideoSection.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun ActionBarContent(
  onDeleteTapped: () -> Unit,
  onDoneTapped: () -> Unit,
  backgroundColor: Color,
  modifier: Modifier,
) {
  ShareVideoSection(
    onDeleteTapped = onDeleteTapped,
    onDoneTapped = onDoneTapped,
    backgroundColor = backgroundColor,
    modifier = modifier,
  )
}
