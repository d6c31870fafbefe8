/*
 * Renders one full video card for a lazy list slot and draws a divider above every card except the
 * first. It looks up the video by index and pairs the per-video callbacks with it in handler
 * objects. Share and export callbacks pass straight through. The divider and the card are emitted
 * one after the other in the same item content.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.rennonix.analytics.ScreenSource

class VideoItemWithDivider(
    private val screenSource: ScreenSource,
    private val items: List<VideoCardViewState>,
    private val onShareTapped: Function1<ShareInfo, Unit>,
    private val onExportTapped: Function1<ExportInfo, Unit>,
    private val onCopyLinkTapped: Function1<String, Unit>,
    private val onRemoveFromWatchLaterTapped: Function1<String, Unit>,
    private val onDeleteConfirmed: Function1<String, Unit>,
    private val divider: @Composable () -> Unit,
    private val onVideoTapped: Function2<String, Int, Unit>,
    private val onSaveTitle: Function2<String, String, Unit>,
    private val onOfflineTapped: Function2<String, Boolean, Unit>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val video = items.get(index)
        // For example, index 0 emits only the card, while index 2 emits the divider and then the
        // card. So a list of n videos draws n - 1 dividers.
        if (index > 0) {
            // Add divider before each video except the first
            val alignment = Alignment.TopStart
            // Wraps only the divider, anchored at its top start, and adds no modifier of its own.
            Box(
                modifier = Modifier,
                contentAlignment = alignment,
                propagateMinConstraints = false
            ) {
                divider()
            }
        }
        // Delete goes through DeleteConfirmAction2, so confirming passes this video's id to
        // onDeleteConfirmed.
        videoCard(
            video = video,
            screenSource = screenSource,
            onVideoTapped = VideoTapHandler(onVideoTapped, video),
            onCopyLinkTapped = CopyLinkAction(onCopyLinkTapped, video),
            onExportTapped = onExportTapped,
            onShareTapped = onShareTapped,
            onSaveTitle = TitleSaveHandler(onSaveTitle, video),
            onOfflineTapped = OfflineToggleHandler(onOfflineTapped, video),
            onRemoveFromWatchLaterTapped = RemoveFromWatchLaterAction(onRemoveFromWatchLaterTapped, video),
            onDeleteConfirmed = DeleteConfirmAction2(onDeleteConfirmed, video)
        )
    }

}
