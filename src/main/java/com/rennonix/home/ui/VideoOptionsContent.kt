/*
 * Forwards a video card's option callbacks unchanged to WatchLaterRemoveButton, mapping each
 * parameter onto that composable's differently named parameter.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState

/**
 * Holds no state of its own, so every tap, share, export, save, offline, remove and delete action
 * goes straight to the caller's callback.
 */
@Composable
internal fun VideoOptionsContent(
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
    // Arguments are named, so the same-typed () -> Unit callbacks cannot be swapped.
    WatchLaterRemoveButton(
        item = video,
        onVideoTap = onVideoTapped,
        onCopyLink = onCopyLinkTapped,
        onShare = onShareTapped,
        onExport = onExportTapped,
        onSave = onSaveTitle,
        onRemoveFromWatchLater = removeFromWatchLater,
        onOffline = onOfflineTapped,
        onDelete = onDeleteConfirmed,
    )
}
