/*
 * Draws a vertical lazy list of VideoListItem2 entries, handing every row to
 * FolderOrVideoItemLambda together with all the callbacks the caller supplies. The only state held
 * here is the remembered scroll position, and every user action goes back to the caller through
 * those callbacks.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.FolderSource
import com.rennonix.common.FolderId

@Composable
fun VideosList(
    contents: List<VideoListItem2>,
    onFolderTapped: (FolderId) -> Unit,
    onVideoTapped: (String, Int) -> Unit,
    onCopyLinkTapped: (String) -> Unit,
    onShareTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    onDeleteConfirmed: (String) -> Unit,
    folderTappedSource: FolderSource,
) {
        // Remembered so the scroll position survives recomposition when contents changes.
        val listState = rememberLazyListState()
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Rows are identified by position only; for each index a lambda is built from the full
            // list and called with this item scope and that index.
            items(contents.size) { index ->
                FolderOrVideoItemLambda(
                    items = contents,
                    onFolderTapped = onFolderTapped,
                    folderTappedSource = folderTappedSource,
                    onVideoTapped = onVideoTapped,
                    onCopyLinkTapped = onCopyLinkTapped,
                    onShareTapped = onShareTapped,
                    onSaveTitle = onSaveTitle,
                    onOfflineTapped = onOfflineTapped,
                    onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                    onExportTapped = onExportTapped,
                    onDeleteConfirmed = onDeleteConfirmed,
                )(this, index)
            }
        }
}
