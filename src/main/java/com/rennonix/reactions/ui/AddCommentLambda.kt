/*
 * Holds the arguments CommentButton needs so the composer can call it again.
 */
package com.rennonix.reactions.ui

import androidx.compose.runtime.Composer
import com.rennonix.app.ui.ComposeUtils

// Restarts CommentButton when its recompose scope is invalidated.
private class AddCommentLambda(
  private val onAddCommentTapped: () -> Unit,
  private val changed: Int,
) :
  (Composer, Int) -> Unit {
  /**
   * Ignores force and passes the stored changed flags with their lowest bit set.
   */
  override fun invoke(composer: Composer, force: Int) =
    CommentButton(onAddCommentTapped, composer, ComposeUtils.updateChangedFlags(changed or 1))
}
