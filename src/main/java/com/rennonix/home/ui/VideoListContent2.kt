/*
 * Holds a paged video list and all list callbacks and, when invoked as a composable, hands them
 * unchanged to the video list screen.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoListItem

/**
 * All properties are public vals, so callers can read back the list state and callbacks this
 * instance was built with.
 */
class VideoListContent2(
    val videos: PagingState<VideoListItem>,
    val onReload: () -> Unit,
    val loadMoreVideos: () -> Unit,
    val onVideoTapped: (String, Int) -> Unit,
    val onCopyLinkTapped: (String) -> Unit,
    val onShareTapped: (ShareInfo) -> Unit,
    val onSaveTitle: (String, String) -> Unit,
    val onOfflineTapped: (String, Boolean) -> Unit,
    val removeFromWatchLater: (String) -> Unit,
    val onExportTapped: (ExportInfo) -> Unit,
    val onDeleteConfirmed: (String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // removeFromWatchLater is passed as onRemoveFromWatchLaterTapped; every other argument
        // keeps its own name.
        VideoListScreen(
            videos = videos,
            onReload = onReload,
            loadMoreVideos = loadMoreVideos,
            onVideoTapped = onVideoTapped,
            onCopyLinkTapped = onCopyLinkTapped,
            onShareTapped = onShareTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLaterTapped = removeFromWatchLater,
            onExportTapped = onExportTapped,
            onDeleteConfirmed = onDeleteConfirmed,
        )
    }
}
