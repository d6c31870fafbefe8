/*
 * A stateless composable that forwards the offline screen's paging state and callbacks to
 * showVideos. It adds the two values the caller does not supply: the OFFLINE screen source and the
 * offline empty view. How loading, errors or an empty list are shown is decided by showVideos,
 * using the emptyView given here.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.analytics.ScreenSource
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.showVideos

/**
 * Binds the offline screen onto the shared showVideos list. Two callbacks are renamed:
 * copyVideoLinkToClipboard becomes onCopyLinkTapped, and deleteVideo becomes onDeleteConfirmed.
 */
@Composable
fun OfflineVideosContent(
    pagingViewState: PagingState<VideoCardViewState>,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onShowVideoDetails: (String, Int) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit
) {
    // onRefresh and onLoadMore arrive as onReload and loadMoreVideos. onShowVideoDetails already
    // carries the video id and last watch time, and it becomes onVideoTapped.
    showVideos(
        videos = pagingViewState,
        onReload = onRefresh,
        loadMoreVideos = onLoadMore,
        onVideoTapped = onShowVideoDetails,
        screenSource = ScreenSource.OFFLINE,
        onCopyLinkTapped = copyVideoLinkToClipboard,
        onShareTapped = onShareVideoTapped,
        onSaveTitle = onSaveTitle,
        onOfflineTapped = onOfflineTapped,
        onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
        onExportTapped = onExportTapped,
        onDeleteConfirmed = deleteVideo,
        emptyView = OfflineEmptyViewHolder.offlineEmptyView
    )
}
