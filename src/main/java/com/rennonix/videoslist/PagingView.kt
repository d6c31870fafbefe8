/*
 * Renders a paging state inside PullRefresh, choosing the loading, content, empty or error view
 * from the state.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennonix.commonui.PullRefresh
import com.rennonix.paging.PagingState
import com.rennonix.paging.PagingState.Empty
import com.rennonix.paging.PagingState.Fail
import com.rennonix.paging.PagingState.Initial
import com.rennonix.paging.PagingState.RefreshType
import com.rennonix.paging.PagingState.Success

@Composable
fun <T> PagingView(
    modifier: Modifier = Modifier,
    pagingViewState: PagingState<T>,
    onReload: () -> Unit,
    loadingView: @Composable () -> Unit,
    contentView: @Composable (List<T>) -> Unit,
    emptyView: @Composable () -> Unit,
    errorView: @Composable (onReload: () -> Unit) -> Unit
) {

    // Only a user-initiated refresh turns on the pull indicator; any other refresh type leaves it
    // off.
    val isRefreshing = pagingViewState.refreshingState == RefreshType.USER_INITIATED_REFRESH

    PullRefresh(
        modifier = modifier,
        refreshing = isRefreshing,
        onRefresh = onReload,
    ) {
        when (pagingViewState) {
            Initial -> loadingView()
            is Success<T> -> {
                val items = pagingViewState.items

                // A Success with an empty list shows emptyView instead of calling contentView with
                // nothing.
                if (items.isEmpty()) {
                    emptyView()
                } else {
                    contentView(items)
                }
            }

            is Fail -> {
                // errorView receives onReload, so a retry runs the same reload as a
                // pull-to-refresh.
                errorView(onReload)
            }

            // The Empty state draws nothing inside PullRefresh.
            Empty -> {}
        }
    }
}
