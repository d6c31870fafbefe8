/*
 * Composable that passes its modifier, delete callback and reply callback straight to
 * CommitReplyButtons.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ReplyDeleteBarComposable(
  modifier: Modifier,
  onDeleteTapped: () -> Unit,
  onReplyTapped: () -> Unit,
) {
  CommitReplyButtons(modifier, onDeleteTapped, onReplyTapped)
}
