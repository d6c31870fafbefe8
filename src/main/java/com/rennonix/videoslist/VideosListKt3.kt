/*
 * Shows videos in a lazily scrolled column with 16dp padding and 16dp spacing, and asks for more
 * through loadMoreVideos via the list state's paginator. VideoItemWithDivider builds each row from
 * the whole list, the row index and every callback, so user actions go back out through this
 * function's parameters unchanged. VideosDivider is the default divider: a themed line followed by
 * a 16dp gap.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.ScreenSource
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.withPaginator

@Suppress(
    "ViewModelForwarding",
    "LongParameterList",
    "LongMethod",
    "CyclomaticComplexMethod",
)
@Composable
fun VideosList(
    videos: List<VideoCardViewState>,
    loadMoreVideos: () -> Unit,
    onVideoTapped: (String, Int) -> Unit,
    onCopyLinkTapped: (String) -> Unit,
    onShareTapped: (shareInfo: ShareInfo) -> Unit,
    onSaveTitle: (videoId: String, newTitle: String) -> Unit,
    onOfflineTapped: (videoId: String, isDownloaded: Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (videoId: String) -> Unit,
    onExportTapped: (exportInfo: ExportInfo) -> Unit,
    onDeleteConfirmed: (videoId: String) -> Unit,
    screenSource: ScreenSource,
    divider: @Composable () -> Unit = { VideosDivider() },
) {
    // The state is remembered across recompositions, so the scroll position and the paginator's
    // view of it persist.
    val lazyListState = rememberLazyListState()

    // The current size is passed on each recomposition, so the paginator sees the new count after
    // videos grows; 10 is the threshold it gets before paging.
    lazyListState.withPaginator(
        currentNumberOfElements = videos.size,
        thresholdBeforePagination = 10,
        loadNextPage = loadMoreVideos,
    )

    LazyColumn(
        state = lazyListState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // No key is given, so rows are identified by position. The content type is the video id,
        // so only rows with the same id share a content type.
        items(
            count = videos.size,
            contentType = { index ->
                val id = videos[index].id
                id
            },
        ) { index ->
            VideoItemWithDivider(
                screenSource = screenSource,
                items = videos,
                onShareTapped = onShareTapped,
                onExportTapped = onExportTapped,
                onCopyLinkTapped = onCopyLinkTapped,
                onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                onDeleteConfirmed = onDeleteConfirmed,
                divider = divider,
                onVideoTapped = onVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
            )(this, index)
        }
    }
}

/**
 * The gap after the line separates it from the next row, on top of the list's own 16dp spacing.
 */
@Composable
fun VideosDivider() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            color = LoomTheme.LocalColors.current.colorSlot16,
        )

        Spacer(Modifier.height(16.dp))
    }
}
