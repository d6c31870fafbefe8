/*
 * Shows a paged list of video cards. PagingView receives the paging state and onReload together
 * with the loading, empty, error and content views. When content is shown, its state is rendered
 * by VideosList, and every video action callback is forwarded unchanged. The share, offline and
 * watch-later callbacks default to no-ops, and the loading and error views default to shared
 * placeholder lambdas, so callers supply them only when needed.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennonix.analytics.ScreenSource
import com.rennonix.paging.PagingState

/**
 * The suppression is needed because each card action arrives as its own flat callback parameter.
 */
@Suppress("LongParameterList")
@Composable
fun showVideos(
    modifier: Modifier = Modifier,
    videos: PagingState<VideoCardViewState>,
    onReload: () -> Unit,
    loadMoreVideos: () -> Unit,
    onVideoTapped: (videoId: String, videoListPosition: Int) -> Unit,
    screenSource: ScreenSource,
    onCopyLinkTapped: (String) -> Unit,
    onShareTapped: (ShareInfo) -> Unit = {},
    onSaveTitle: (videoId: String, title: String) -> Unit,
    onOfflineTapped: (videoId: String, enable: Boolean) -> Unit = { _, _ -> },
    onRemoveFromWatchLaterTapped: (videoId: String) -> Unit = {},
    onExportTapped: (ExportInfo) -> Unit,
    onDeleteConfirmed: (videoId: String) -> Unit,
    loadingView: @Composable () -> Unit = PlaceholderStateLambdas.placeholderLambda,
    emptyView: @Composable () -> Unit,
    errorView: @Composable (onRetry: () -> Unit) -> Unit = PlaceholderStateLambdas.errorLambda
) {
    // contentView renders the state that PagingView passes to it, not the outer videos parameter.
    // loadMoreVideos and screenSource are used only inside VideosList.
    PagingView(
        modifier = modifier,
        pagingViewState = videos,
        onReload = onReload,
        loadingView = loadingView,
        contentView = { videosViewState ->
            VideosList(
                videos = videosViewState,
                loadMoreVideos = loadMoreVideos,
                onVideoTapped = onVideoTapped,
                onCopyLinkTapped = onCopyLinkTapped,
                onShareTapped = onShareTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                onExportTapped = onExportTapped,
                onDeleteConfirmed = onDeleteConfirmed,
                screenSource = screenSource
            )
        },
        emptyView = emptyView,
        errorView = errorView
    )
}
