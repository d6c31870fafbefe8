/*
 * Renders the home screen's list area. It hands the paging state, the refresh and retry callbacks
 * and the watch history empty view to VideosListContent, whose content slot draws
 * HomeScreenContent with the video, share, see-all, watch later and history callbacks.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.VideosListContent

@Composable
fun HomeSections(
    state: PagingState,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onVideoClick: (VideoCardViewState, Int) -> Unit,
    onShareClick: (VideoCardViewState) -> Unit,
    onSeeAllClick: (String) -> Unit,
    onVideoAction: (VideoCardViewState, Int) -> Unit,
    onWatchLaterToggle: (VideoCardViewState, Int) -> Unit,
    onWatchLaterClick: (VideoCardViewState) -> Unit,
    onRemoveFromHistory: (VideoCardViewState) -> Unit,
    onHistoryClick: (VideoCardViewState) -> Unit
) {
    // The content lambda ignores its parameter, so HomeScreenContent gets nothing from the list
    // container and works only from the callbacks passed here, while onRefresh and onRetry reach
    // only the container.
    VideosListContent(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        state = state,
        onRefresh = onRefresh,
        onRetry = onRetry,
        emptyView = WatchHistoryEmptyViewHolder.watchHistoryEmptyView
    ) { _ ->
        HomeScreenContent(
            onSeeAllClick = onSeeAllClick,
            onRemoveFromHistory = onRemoveFromHistory,
            onVideoClick = onVideoClick,
            onShareClick = onShareClick,
            onVideoAction = onVideoAction,
            onWatchLaterToggle = onWatchLaterToggle,
            onWatchLaterClick = onWatchLaterClick,
            onHistoryClick = onHistoryClick
        )
    }
}
