/*
 * Draws the lazy-list row at a given index: the notification taken from items, then a divider on
 * every row except the last. The callbacks are captured once, and openNotificationDetails is
 * wrapped for each row so that the row's callback needs no argument.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonui.LocalLoomColors

internal class NotificationListItemContent(
  private val items: List<NotificationViewState>,
  private val navigateToVideoDetails: (String, Int) -> Unit,
  private val replyToComment: (String, CommentThreadViewState) -> Unit,
  private val notifications: List<NotificationViewState>,
  private val openNotificationDetails: (NotificationViewState) -> Unit
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // An index outside the bounds of items throws.
    val notification = items[index]
    notificationItem(
        notification = notification,
        openNotificationDetails = { openNotificationDetails(notification) },
        navigateToVideoDetails = navigateToVideoDetails,
        replyToComment = replyToComment)
    // No divider below the last notification.
    if (index < notifications.lastIndex) {
      // The last-row test uses notifications.lastIndex rather than items: with 3 notifications,
      // rows 0 and 1 get a divider and row 2 gets none.
      Divider(color = LocalLoomColors.current.divider)
    }
  }
}
