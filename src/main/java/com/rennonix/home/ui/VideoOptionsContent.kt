package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState

@Composable
private fun VideoOptionsContent(
    video: VideoCardViewState,
    onVideoTapped: () -> Unit,
    onCopyLinkTapped: () -> Unit,
    onShareTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String) -> Unit,
    onOfflineTapped: (Boolean) -> Unit,
    removeFromWatchLater: () -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    onDeleteConfirmed: () -> Unit,
) {
    // Arguments are positional, so their order must match WatchLaterRemoveButton's parameters; the
    // same-typed () -> Unit callbacks could be swapped without a compile error.
    WatchLaterRemoveButton(
        video,
        onVideoTapped,
        onCopyLinkTapped,
        onShareTapped,
        onSaveTitle,
        onOfflineTapped,
        removeFromWatchLater,
        onExportTapped,
        onDeleteConfirmed,
    )
}
