/*
 * Builds the full-screen watch-later list: a column on a themed background, with a title bar and
 * back action above a paged list of videos. Paging, refresh and all item actions pass straight
 * through to VideoListScreen as callbacks. The only change made here turns the three-argument
 * details callback into a two-argument one that always tags the watch-later source.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.VideoSource
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoListItem

@Composable
internal fun WatchLaterScreenContent(
    navigateBack: () -> Unit,
    watchLaterViewState: PagingState<VideoListItem>,
    refreshWatchLater: () -> Unit,
    loadMoreWatchLater: () -> Unit,
    onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    removeFromWatchLater: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LoomTheme.LocalColors.current.colorSlot13, RectangleShape),
    ) {
        Spacer(Modifier.height(16.dp))
        TitleBar(
            title = stringResource(R.string.watch_later_screen_name),
            onBackTapped = navigateBack,
            modifier = Modifier.padding(horizontal = 18.dp),
        )
        // Keyed on onShowVideoDetails, so the listener object is rebuilt only when that callback
        // changes and stays the same through other recompositions.
        val showDetailsListener = remember(onShowVideoDetails) {
            WatchLaterShowDetailsListener(onShowVideoDetails)
        }
        // Arguments are passed by position, and several share the type (String) -> Unit.
        // Reordering them here or in VideoListScreen's signature would still compile but would
        // silently swap those callbacks.
        VideoListScreen(
            watchLaterViewState,
            refreshWatchLater,
            loadMoreWatchLater,
            showDetailsListener,
            copyVideoLinkToClipboard,
            onShareVideoTapped,
            onSaveTitle,
            onOfflineTapped,
            removeFromWatchLater,
            onExportTapped,
            deleteVideo,
        )
    }
}
