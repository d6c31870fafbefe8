/*
 * Renders one compact video card for a lazy list slot. When called with an index, it looks up that
 * video and pairs each per-video callback with it in a small handler. Share and export callbacks
 * go to compactVideoCard unchanged. The item scope parameter is accepted but never read.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennonix.analytics.ScreenSource

class VideoItemContent(
    private val items: List<VideoCardViewState>,
    private val onShareTapped: Function1<ShareInfo, Unit>,
    private val onExportTapped: Function1<ExportInfo, Unit>,
    private val screenSource: ScreenSource,
    private val onVideoTapped: Function2<String, Int, Unit>,
    private val onCopyLinkTapped: Function1<String, Unit>,
    private val onSaveTitle: Function2<String, String, Unit>,
    private val onOfflineTapped: Function2<String, Boolean, Unit>,
    private val onRemoveFromWatchLaterTapped: Function1<String, Unit>,
    private val onDeleteConfirmed: Function1<String, Unit>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or List.get throws. VideosList guarantees this
        // by passing items.size as the count.
        val video = items.get(index)
        // New handler objects are built on every call, so each card gets callbacks bound to the
        // video at this index on that pass.
        compactVideoCard(
            video = video,
            onVideoTapped = VideoTapAction(onVideoTapped, video),
            onCopyLinkTapped = CopyLinkTapHandler(onCopyLinkTapped, video),
            onShareTapped = onShareTapped,
            onSaveTitle = SaveTitleHandler(onSaveTitle, video),
            onOfflineTapped = OfflineToggleListener(onOfflineTapped, video),
            onRemoveFromWatchLaterTapped = RemoveFromWatchLaterHandler(onRemoveFromWatchLaterTapped, video),
            onExportTapped = onExportTapped,
            onDeleteConfirmed = DeleteAction(onDeleteConfirmed, video),
            screenSource = screenSource
        )
    }
}
