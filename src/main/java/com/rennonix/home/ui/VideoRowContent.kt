/*
 * Composes one plain video card per item, binding the list-level callbacks to that item through
 * the same action objects the watch-later content uses. Unlike the watch-later card it has no
 * swipe wrapper, and it reports WATCH_HISTORY as its screen source.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.analytics.ScreenSource
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.videoCard

class VideoRowContent(
    private val onShareTapped: (ShareInfo) -> Unit,
    private val onExportTapped: (ExportInfo) -> Unit,
    private val onVideoTapped: (String, Int) -> Unit,
    private val onCopyLinkTapped: (String) -> Unit,
    private val onSaveTitle: (String, String) -> Unit,
    private val onOfflineTapped: (String, Boolean) -> Unit,
    private val onRemoveFromWatchLaterTapped: (String) -> Unit,
    private val onDeleteConfirmed: (String) -> Unit,
) {
    @Composable
    operator fun invoke(item: VideoCardViewState) {
        // Share and export go through unwrapped because they take their own info objects; every
        // other callback gets the item bound in, so the card's handlers need no video argument.
        videoCard(
            video = item,
            onVideoTapped = VideoTapAction(onVideoTapped, item),
            onCopyLinkTapped = CopyLinkAction(
                onCopyLinkTapped,
                item
            ),
            onShareTapped = onShareTapped,
            onSaveTitle = SaveTitleAction(onSaveTitle, item),
            onOfflineTapped = OfflineTapListener(
                onOfflineTapped,
                item
            ),
            onRemoveFromWatchLaterTapped = RemoveFromWatchLaterClick(
                onRemoveFromWatchLaterTapped,
                item
            ),
            onExportTapped = onExportTapped,
            onDeleteConfirmed = DeleteConfirmedClick(
                onDeleteConfirmed,
                item
            ),
            screenSource = ScreenSource.WATCH_HISTORY,
        )
    }
}
