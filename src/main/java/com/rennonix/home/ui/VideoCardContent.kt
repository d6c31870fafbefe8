/*
 * Builds the options UI for one video card by binding list-level callbacks to that card's state.
 * Callbacks that need the card's fields are wrapped in action objects built from the card state,
 * while the share and export callbacks pass through unchanged.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState

class VideoCardContent(
    private val onShareTapped: (ShareInfo) -> Unit,
    private val onExportTapped: (ExportInfo) -> Unit,
    private val onVideoTapped: (String, Int) -> Unit,
    private val onCopyLinkTapped: (String) -> Unit,
    private val onSaveTitle: (String, String) -> Unit,
    private val onOfflineTapped: (String, Boolean) -> Unit,
    private val removeFromWatchLater: (String) -> Unit,
    private val onDeleteConfirmed: (String) -> Unit
) {
    
    @Composable
    operator fun invoke(
            videoCardViewState: VideoCardViewState,
        ) {
        // Keying on the card id ties remembered composition state to the video rather than to its
        // position, so reordering or inserting cards does not hand one card's state to another.
        key(videoCardViewState.id) {
            // The action objects are rebuilt on each recomposition, so they always hold the
            // current card state.
            VideoOptionsContent(
                video = videoCardViewState,
                onVideoTapped = VideoTapAction(
                    item = videoCardViewState,
                    onVideoTapped = onVideoTapped,
                ),
                onCopyLinkTapped = CopyLinkAction(
                    item = videoCardViewState,
                    onCopyLinkTapped = onCopyLinkTapped,
                ),
                onShareTapped = onShareTapped,
                onSaveTitle = SaveTitleAction(
                    item = videoCardViewState,
                    onSaveTitle = onSaveTitle,
                ),
                onOfflineTapped = OfflineToggleAction(
                    videoCardViewState = videoCardViewState,
                    onOfflineTapped = onOfflineTapped,
                ),
                removeFromWatchLater = RemoveFromWatchLaterAction(
                    videoCardViewState = videoCardViewState,
                    removeFromWatchLater = removeFromWatchLater,
                ),
                onExportTapped = onExportTapped,
                onDeleteConfirmed = DeleteVideoAction(
                    videoCardViewState = videoCardViewState,
                    onDeleteConfirmed = onDeleteConfirmed,
                ),
            )
        }
    }
}
