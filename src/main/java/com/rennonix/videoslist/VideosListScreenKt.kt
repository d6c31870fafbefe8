/*
 * Connects a paged video list to the shared paging view by handing PagingView the paging state, a
 * reload action and builders for content, loading, empty and error views. Only the content builder
 * creates VideosList, and every per-item callback passes through unchanged, so ids, indices and
 * share or export data reach the caller exactly as VideosList supplies them. Loading and error
 * views default to shared lambdas, while an empty view must always be given.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennonix.analytics.FolderSource
import com.rennonix.common.FolderId
import com.rennonix.paging.PagingState

@Composable
internal fun VideosListScreen(
    modifier: Modifier = Modifier,
    contents: PagingState<VideoListItem2>,
    onReload: () -> Unit,
    onFolderTapped: (folderId: FolderId) -> Unit,
    folderTappedSource: FolderSource,
    onVideoTapped: (id: String, index: Int) -> Unit,
    onCopyLinkTapped: (shareUrl: String) -> Unit,
    onShareTapped: (share: ShareInfo) -> Unit,
    onSaveTitle: (id: String, title: String) -> Unit,
    onOfflineTapped: (id: String, isSaving: Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (id: String) -> Unit,
    onExportTapped: (export: ExportInfo) -> Unit,
    onDeleteConfirmed: (videoId: String) -> Unit,
    loadingView: @Composable () -> Unit = ErrorStateLambdas.placeholderLambda,
    emptyView: @Composable () -> Unit,
    errorView: @Composable (reload: () -> Unit) -> Unit = ErrorStateLambdas.errorLambda
) {
    // The content builder renders the view state PagingView passes in rather than contents itself.
    // onReload goes to PagingView, and errorView receives its reload function as an argument.
    PagingView(
        modifier = modifier,
        pagingViewState = contents,
        onReload = onReload,
        contentView = { contentsViewState ->
            VideosList(
                contents = contentsViewState,
                onFolderTapped = onFolderTapped,
                onVideoTapped = onVideoTapped,
                onCopyLinkTapped = onCopyLinkTapped,
                onShareTapped = onShareTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                onExportTapped = onExportTapped,
                onDeleteConfirmed = onDeleteConfirmed,
                folderTappedSource = folderTappedSource
            )
        },
        loadingView = loadingView,
        emptyView = emptyView,
        errorView = errorView
    )
}
