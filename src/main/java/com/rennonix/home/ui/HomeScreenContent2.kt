/*
 * Bundles the paged video list and every user-action callback into one object whose composable
 * invoke renders VideoListScreen with them. Holding the callbacks as fields lets a caller build
 * the content once and draw it later just by calling the instance, with no arguments.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoListItem

class HomeSectionContent(
    private val videos: PagingState<VideoListItem>,
    private val onReload: () -> Unit,
    private val loadMoreVideos: () -> Unit,
    private val onVideoTapped: (String, Int) -> Unit,
    private val onCopyLinkTapped: (String) -> Unit,
    private val onShareTapped: (ShareInfo) -> Unit,
    private val onSaveTitle: (String, String) -> Unit,
    private val onOfflineTapped: (String, Boolean) -> Unit,
    private val onRemoveFromWatchLaterTapped: (String) -> Unit,
    private val onExportTapped: (ExportInfo) -> Unit,
    private val onDeleteConfirmed: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Each field is passed through unchanged and by name, so adding or renaming a parameter on
        // VideoListScreen means changing this constructor too.
        VideoListScreen(
            videos = videos,
            onReload = onReload,
            loadMoreVideos = loadMoreVideos,
            onVideoTapped = onVideoTapped,
            onCopyLinkTapped = onCopyLinkTapped,
            onShareTapped = onShareTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
            onExportTapped = onExportTapped,
            onDeleteConfirmed = onDeleteConfirmed,
        )
    }
}
