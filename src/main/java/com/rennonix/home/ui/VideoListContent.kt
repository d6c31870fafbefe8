/*
 * Bundles a paging video list's state with its callbacks, so the whole list can be passed around
 * as one object and drawn later by invoking it during composition.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState

/**
 * Holds the arguments of a video list and renders it with them.
 */
class VideoListContent(
    private val videos: PagingState<VideoCardViewState>,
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
        // Forwards every field positionally in constructor order, so VideoList's parameters must
        // keep the same order. Swapping two callbacks of the same type, such as onReload and
        // loadMoreVideos, would still compile but send the calls to the wrong handler.
        VideoList(
            videos,
            onReload,
            loadMoreVideos,
            onVideoTapped,
            onCopyLinkTapped,
            onShareTapped,
            onSaveTitle,
            onOfflineTapped,
            onRemoveFromWatchLaterTapped,
            onExportTapped,
            onDeleteConfirmed,
        )
    }
}
