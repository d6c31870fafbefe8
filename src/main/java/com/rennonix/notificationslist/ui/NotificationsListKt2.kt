/*
 * Body of the notifications screen: the paging state is wrapped in pull-to-refresh, and a view is
 * chosen for each state. A successful load with items goes to notificationsLazyList, together with
 * the load-more and row callbacks. onReload serves both the pull gesture and the error view's
 * retry.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.runtime.Composable
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonui.PullRefresh
import com.rennonix.paging.PagingState

@Composable
internal fun NotificationsList(
  notifications: PagingState<NotificationViewState>,
  onReload: () -> Unit,
  loadMoreNotifications: () -> Unit,
  openNotificationDetails: (NotificationViewState) -> Unit,
  navigateToVideoDetails: (String, Int) -> Unit,
  replyToComment: (String, CommentThreadViewState) -> Unit,
  loadingView: @Composable () -> Unit,
  emptyView: @Composable () -> Unit,
  errorView: @Composable (onTryAgain: () -> Unit) -> Unit
) {
  // The spinner shows only for a user-initiated refresh, so other refresh types load without it.
  PullRefresh(refreshing = notifications.refreshingState == PagingState.RefreshType.USER_INITIATED_REFRESH, onRefresh = onReload) {
    when (notifications) {
      // Empty, and any state not matched below, draws nothing inside the refresh container.
      PagingState.Empty -> {}
      PagingState.Initial -> loadingView()
      is PagingState.Success -> {
        val items = notifications.items
        if (items.isEmpty()) {
          emptyView()
        } else {
          notificationsLazyList(
              notifications = items,
              loadMoreNotifications = loadMoreNotifications,
              openNotificationDetails = openNotificationDetails,
              navigateToVideoDetails = navigateToVideoDetails,
              replyToComment = replyToComment)
        }
      }
      is PagingState.Fail -> {
        errorView(onReload)
      }
      else -> {}
    }
  }
}
