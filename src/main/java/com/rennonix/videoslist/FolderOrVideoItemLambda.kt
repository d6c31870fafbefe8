/*
 * Renders one row of a folder list by index. Folder entries become folder cards, and video entries
 * become video cards with a divider above them unless they come first. Each per-item callback is
 * wrapped in an action object bound to that entry and kept with remember, so the wrapper is
 * rebuilt only when the callback or the entry changes.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.FolderSource
import com.rennonix.analytics.ScreenSource
import com.rennonix.common.FolderId
import com.rennonix.commonui.LocalColors

/**
 * Holds the whole item list and every callback, so one instance can render any index.
 */
class FolderOrVideoItemLambda(
    private val items: List<VideoListItem2>,
    private val onFolderTapped: (FolderId) -> Unit,
    private val folderTappedSource: FolderSource,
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
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // items.get throws when index is outside the list, and entries of any other VideoListItem2
        // subtype render nothing.
        when (val item = items.get(index)) {
            is FolderCardViewState -> {
                // folderTappedSource is handed to the card unchanged, next to the tap action bound
                // to this folder.
                FolderCard(item,
                    remember(onFolderTapped, item) { FolderTapAction(onFolderTapped, item) },
                    folderTappedSource)
            }

            is VideoCardViewState -> {
                // Video cards have dividers above them -- folder cards do not.
                if (index != 0) {
                    // At index 0 the divider and its 16 dp gap are left out, so a list that starts
                    // with a video has no line above it.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Divider(color = LocalColors.current.getColorSlot16())
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                // Share and export callbacks go through unwrapped because they take their own info
                // objects. The other six callbacks are bound to this item, and the screen source
                // here is always FOLDER.
                videoCard(
                    video = item,
                    onVideoTapped = remember(onVideoTapped, item) { VideoTappedAction(onVideoTapped, item) },
                    onCopyLinkTapped = remember(onCopyLinkTapped,
                        item) { CopyLinkAction(onCopyLinkTapped, item) },
                    onShareTapped = onShareTapped,
                    onSaveTitle = remember(onSaveTitle, item) { SaveTitleHandler(onSaveTitle, item) },
                    onOfflineTapped = remember(onOfflineTapped,
                        item) { OfflineToggleAction(onOfflineTapped, item) },
                    onRemoveFromWatchLaterTapped = remember(onRemoveFromWatchLaterTapped,
                        item) { RemoveFromWatchLaterAction2(onRemoveFromWatchLaterTapped, item) },
                    onExportTapped = onExportTapped,
                    onDeleteConfirmed = remember(onDeleteConfirmed,
                        item) { DeleteConfirmAction(onDeleteConfirmed, item) },
                    screenSource = ScreenSource.FOLDER
                )
            }

            else -> {}
        }
    }
}
