/*
 * Click action that replies in a notification's comment thread, passing the notification's video
 * id.
 */
package com.rennonix.notificationslist.ui

import com.rennonix.comments.ui.threads.CommentThreadViewState

internal class ReplyToCommentAction(
  private val replyToComment: (String, CommentThreadViewState) -> Unit,
  private val notification: NotificationViewState
) : () -> Unit {
  /**
   * Throws if the notification has no comment thread.
   */
  override fun invoke() = replyToComment.invoke(notification.videoId, notification.commentThreadViewState!!)
}
