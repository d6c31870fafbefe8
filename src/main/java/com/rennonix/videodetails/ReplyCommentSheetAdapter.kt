/*
 * Adapts a three-argument reply-sheet function to a two-argument callback. The screen is fixed to
 * Screen.VideoDetails, so callers pass only the thread being replied to and a close handler, which
 * is forwarded unchanged.
 */
package com.rennonix.videodetails

import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState

class ReplyCommentSheetAdapter(
  private val showReplyToCommentBottomSheet: (
    replyComment: CommentThreadViewState,
    screen: Screen,
    onClose: (CommentInputResult) -> Unit
  ) -> Unit
) : (CommentThreadViewState, (CommentInputResult) -> Unit) -> Unit {

  override fun invoke(
    threadViewState: CommentThreadViewState,
    onClose: (CommentInputResult) -> Unit
  ) {
    showReplyToCommentBottomSheet(threadViewState, Screen.VideoDetails, onClose)
  }
}
