/*
 * Renders the watch-later video list. VideoListScreen gives the paging state to VideosListContent,
 * and for each card it builds a WatchLaterVideoContent that binds the list-level callbacks to that
 * card's item. WatchLaterRemoveButton then wraps the shared videoCard in a swipe gesture that
 * removes the video from watch later, so user actions flow back up through the callbacks.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.ScreenSource
import com.rennonix.android.R
import com.rennonix.commonui.SwipeDismiss
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.SwipeAction
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.VideoListItem
import com.rennonix.videoslist.VideosListContent
import com.rennonix.videoslist.videoCard

/**
 * onReload and loadMoreVideos go to the list itself; all the other callbacks reach only the
 * per-card content.
 */
@Composable
fun VideoListScreen(
    videos: PagingState<VideoListItem>,
    onReload: () -> Unit,
    loadMoreVideos: () -> Unit,
    onVideoTapped: (String, position: Int) -> Unit,
    onCopyLinkTapped: (videoId: String) -> Unit,
    onShareTapped: (ShareInfo) -> Unit,
    onSaveTitle: (videoId: String, newTitle: String) -> Unit,
    onOfflineTapped: (videoId: String, cancelDownload: Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    onDeleteConfirmed: (videoId: String) -> Unit,
) {
    // A new WatchLaterVideoContent is built every time the card lambda runs and is then invoked
    // immediately with that card's item.
    VideosListContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        videos = videos,
        onReload = onReload,
        loadMoreVideos = loadMoreVideos,
        emptyView = WatchLaterEmptyViewHolder.watchLaterEmptyView,
        videoCard = { item ->
            WatchLaterVideoContent(
                onShareTapped,
                onExportTapped,
                onVideoTapped,
                onCopyLinkTapped,
                onSaveTitle,
                onOfflineTapped,
                onRemoveFromWatchLaterTapped,
                onDeleteConfirmed,
            )(item)
        },
    )
}

/**
 * Holds the list-level callbacks so that one card can be composed per item from a single call.
 */
class WatchLaterVideoContent(
    private val onShareTapped: (ShareInfo) -> Unit,
    private val onExportTapped: (ExportInfo) -> Unit,
    private val onVideoTapped: (String, position: Int) -> Unit,
    private val onCopyLinkTapped: (videoId: String) -> Unit,
    private val onSaveTitle: (videoId: String, newTitle: String) -> Unit,
    private val onOfflineTapped: (videoId: String, cancelDownload: Boolean) -> Unit,
    private val onRemoveFromWatchLaterTapped: (String) -> Unit,
    private val onDeleteConfirmed: (videoId: String) -> Unit,
) {

    @Composable
    operator fun invoke(item: VideoCardViewState) {
        // Action objects pair each callback with this item, so the card's handlers need not know
        // which video they belong to; share and export pass through unwrapped because they already
        // take their own info objects.
        WatchLaterRemoveButton(
            item = item,
            onVideoTap = VideoTapAction(onVideoTapped, item),
            onCopyLink = CopyLinkAction(onCopyLinkTapped, item),
            onShare = onShareTapped,
            onExport = onExportTapped,
            onSave = SaveTitleAction(onSaveTitle, item),
            onRemoveFromWatchLater = RemoveFromWatchLaterClick(onRemoveFromWatchLaterTapped, item),
            onOffline = OfflineTapListener(onOfflineTapped, item),
            onDelete = DeleteConfirmedClick(onDeleteConfirmed, item),
        )
    }
}


/**
 * Removal from watch later can come from a completed swipe toward the start or from the card's own
 * remove control, and both call the same onRemoveFromWatchLater.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WatchLaterRemoveButton(
    item: VideoCardViewState,
    onVideoTap: () -> Unit,
    onCopyLink: () -> Unit,
    onShare: (ShareInfo) -> Unit,
    onExport: (ExportInfo) -> Unit,
    onSave: (String) -> Unit,
    onRemoveFromWatchLater: () -> Unit,
    onOffline: (Boolean) -> Unit,
    onDelete: () -> Unit,
) {
    val colors = LoomTheme.colors

    // Only a swipe toward the start is configured; the card inside reports WATCH_LATER as its
    // analytics screen source.
    SwipeDismiss(
        swipeToStartAction = SwipeAction(
            background = colors.colorSlot31,
            icon = R.drawable.ic_watch_later_remove,
            iconTint = colors.colorSlot32,
            contentDescription = R.string.remove_from_watch_later_content_description,
            onSwipeCompleted = {
                onRemoveFromWatchLater()
            },
        ),
        content = {
            videoCard(
                video = item,
                onVideoTapped = onVideoTap,
                onCopyLinkTapped = onCopyLink,
                onShareTapped = onShare,
                onSaveTitle = onSave,
                onOfflineTapped = onOffline,
                onRemoveFromWatchLaterTapped = onRemoveFromWatchLater,
                onExportTapped = onExport,
                onDeleteConfirmed = onDelete,
                screenSource = ScreenSource.WATCH_LATER,
            )
        },
    )
}
