/*
 * Holds the four share-link callbacks and a modifier, and on each composition emits ShareLinksRow
 * with all of them passed through under the same names.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ShareLinkButtonsComposable(
  private val onCopyLinkTapped: () -> Unit,
  private val onEmailLinkTapped: () -> Unit,
  private val onMessageLinkTapped: () -> Unit,
  private val onMoreTapped: () -> Unit,
  private val modifier: Modifier
) {
  @Composable
  operator fun invoke() {
    ShareLinksRow(
      onCopyLinkTapped = onCopyLinkTapped,
      onEmailLinkTapped = onEmailLinkTapped,
      onMessageLinkTapped = onMessageLinkTapped,
      onMoreTapped = onMoreTapped,
      modifier = modifier
    )
  }
}
