/*
 * Lays out a horizontal, scrollable row of compact video cards, one per entry in viewState, in
 * list order, with 16 dp between neighbours. Each slot builds a VideoItemContent from the full
 * list and the callbacks, so taps reach the caller with the data of that slot's video. An optional
 * end view is appended as one extra item after the last video.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.ScreenSource

@Composable
fun VideosList(
    modifier: Modifier = Modifier,
    viewState: List<VideoCardViewState>,
    onCopyLinkTapped: Function1<String, Unit>,
    onVideoTapped: Function2<String, Int, Unit>,
    onShareTapped: Function1<ShareInfo, Unit>,
    onSaveTitle: Function2<String, String, Unit>,
    onOfflineTapped: Function2<String, Boolean, Unit>,
    onRemoveFromWatchLaterTapped: Function1<String, Unit>,
    onExportTapped: Function1<ExportInfo, Unit>,
    onDeleteConfirmed: Function1<String, Unit>,
    screenSource: ScreenSource,
    contentPadding: PaddingValues = PaddingValues(
        start = 0.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = 0.dp
    ),
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    endView: (@Composable () -> Unit)? = null
) {
    // Remembered across recompositions, so the scroll position survives state updates.
    val lazyListState = rememberLazyListState()
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        contentPadding = contentPadding,
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = verticalAlignment
    ) {
        // Item count equals viewState.size, which keeps every index passed to ContentTypeAt and
        // VideoItemContent valid.
        items(
            count = viewState.size,
            key = null,
            contentType = ContentTypeAt(viewState),
            itemContent = { index ->
                VideoItemContent(viewState, onShareTapped, onExportTapped, screenSource, onVideoTapped, onCopyLinkTapped, onSaveTitle, onOfflineTapped, onRemoveFromWatchLaterTapped, onDeleteConfirmed)(this, index)
            }
        )
        // For example, 3 videos plus an end view give 4 items, with indexes 0 to 2 for the videos.
        // An empty list with an end view shows only the end view.
        if (endView != null) {
            item { EndViewItem(endView)(this) }
        }
    }
}
