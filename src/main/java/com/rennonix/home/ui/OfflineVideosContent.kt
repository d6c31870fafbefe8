package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.analytics.ScreenSource
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.VideoListSection

/**
 * Binds the offline screen onto the shared VideoListSection. Two callbacks are renamed:
 * copyVideoLinkToClipboard becomes onCopyLinkTapped, and deleteVideo becomes onDeleteTapped.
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
    VideoListSection(
        pagingViewState = pagingViewState,
        screenSource = ScreenSource.OFFLINE,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onShowVideoDetails = onShowVideoDetails,
        onCopyLinkTapped = copyVideoLinkToClipboard,
        onShareTapped = onShareVideoTapped,
        onSaveTitle = onSaveTitle,
        onOfflineTapped = onOfflineTapped,
        onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
        onExportTapped = onExportTapped,
        onDeleteTapped = deleteVideo,
        emptyContent = { OfflineEmptyState() }
    )
}
