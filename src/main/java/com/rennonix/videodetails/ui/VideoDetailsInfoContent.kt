package com.rennonix.videodetails.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * @param videoDetailsViewState Video details panel state.
 * @param canEditInfo Whether the user can edit titles and descriptions.
 * @param startTitleEditing Callback to open the title editing dialog.
 * @param editingTitle Whether the title is currently being edited.
 * @param updateTitle Callback to update the title.
 * @param onCancelTitleUpdate Callback to cancel edits.
 * @param startDescriptionEditing Callback to open the description editing dialog.
 * @param editingDescription Whether the description is currently being edited.
 * @param updateDescription Callback to update the description.
 * @param onCancelDescriptionUpdate Callback to cancel edits.
 * @param offlineVideo Callback to sync or remove a video.
 * @param showFullscreenFeeds Whether we should show fullscreen feeds.
 * @param isOnWatchLater Whether the video is currently in the user's Watch Later list.
 * @param addToWatchLater Callback to add the video to the Watch Later list.
 * @param removeFromWatchLater Callback to remove the video from the Watch Later list.
 */
@Composable
fun VideoDetailsInfoContent(
    showFullscreenFeeds: Boolean,
    videoDetailsViewState: VideoDetailsViewState,
    canEditInfo: Boolean,
    startTitleEditing: () -> Unit,
    editingTitle: Boolean,
    updateTitle: (String) -> Unit,
    onCancelTitleUpdate: () -> Unit,
    startDescriptionEditing: () -> Unit,
    editingDescription: Boolean,
    updateDescription: (String) -> Unit,
    onCancelDescriptionUpdate: () -> Unit,
    exportVideo: () -> Unit,
    copyShareLink: () -> Unit,
    shareVideo: () -> Unit,
    offlineVideo: (Boolean) -> Unit,
    isOnWatchLater: Boolean,
    addToWatchLater: () -> Unit,
    removeFromWatchLater: () -> Unit,
    openActionBarTray: () -> Unit,
) {
    // In fullscreen-feeds mode nothing is emitted here, not even the spacers, so this section
    // takes up no space in the caller's layout.
    if (showFullscreenFeeds) return

    Spacer(Modifier.height(16.dp))
    // When canEditInfo is false the title and description click handlers become null, so taps do
    // nothing. The dialog-open flags and edit or cancel callbacks are still passed as given.
    VideoDetails(
        title = videoDetailsViewState.title,
        description = videoDetailsViewState.description,
        tags = videoDetailsViewState.tags,
        avatarUrl = videoDetailsViewState.avatarUrl,
        ownerDisplayName = videoDetailsViewState.ownerDisplayName,
        creationDate = videoDetailsViewState.createdAt,
        viewedByAvatars = videoDetailsViewState.viewedByAvatars,
        totalViews = videoDetailsViewState.totalViews,
        startTitleEditing = if (canEditInfo) startTitleEditing else null,
        editingTitle = editingTitle,
        onTitleUpdated = updateTitle,
        onCancelTitleUpdate = onCancelTitleUpdate,
        startDescriptionEditing = if (canEditInfo) startDescriptionEditing else null,
        editingDescription = editingDescription,
        onDescriptionUpdated = updateDescription,
        onCancelDescriptionUpdate = onCancelDescriptionUpdate,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
    Spacer(Modifier.height(12.dp))
    // canViewerEditVideo comes from viewerIsOwner, not canEditInfo. The action bar's edit entry
    // can therefore be shown while inline title taps are disabled, and the reverse. Both paths
    // open the same startTitleEditing callback.
    ActionBar(
        viewerIsOwner = videoDetailsViewState.viewerIsOwner,
        onEditTitleTapped = startTitleEditing,
        onOfflineTapped = offlineVideo,
        showOfflineButton = videoDetailsViewState.showOfflineButton,
        offlineSyncStatus = videoDetailsViewState.offlineSyncStatus,
        showWatchLaterButton = videoDetailsViewState.showWatchLaterButton,
        isOnWatchLater = isOnWatchLater,
        onWatchLaterTapped = remember(addToWatchLater, removeFromWatchLater) {
            // The toggle object is remembered, keyed on both callbacks. The same instance is
            // reused across recompositions and rebuilt only when either lambda changes, so
            // ActionBar keeps getting an equal argument.
            WatchLaterToggleAction(addToWatchLater, removeFromWatchLater)
        },
        openActionBarTray = openActionBarTray,
        modifier = Modifier.padding(start = 4.dp, end = 16.dp),
        onExportTapped = exportVideo,
        onCopyLinkTapped = copyShareLink,
        onShareTapped = shareVideo,
    )
}
