/*
 * Holds one notification and its callbacks so the row can be drawn later by calling the object as
 * a composable.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.runtime.Composable
import com.rennonix.comments.ui.threads.CommentThreadViewState

internal class NotificationItemComposable(
  private val notification: NotificationViewState,
  private val openNotificationDetails: () -> Unit,
  private val navigateToVideoDetails: (String, Int) -> Unit,
  private val replyToComment: (String, CommentThreadViewState) -> Unit
) {
  /**
   * Forwards every stored value unchanged; openNotificationDetails takes no argument, so the
   * notification must already be bound into it.
   */
  @Composable
  operator fun invoke() = notificationItem(
      notification,
      openNotificationDetails,
      navigateToVideoDetails,
      replyToComment
  )
}
