/*
 * Composes the watch-history page: a full-width column with a title bar over a video list. It
 * observes only the watch-history slice of HomeViewModel state. Reload and paging go to the view
 * model's launch-based methods. Taps on a video are tagged with the WATCH_HISTORY source, and
 * every other row action is passed straight through to VideoListScreen.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.rennonix.analytics.VideoSource
import com.rennonix.android.R
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.commonui.LocalColors
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

@Composable
fun WatchHistoryScreen(
    homeViewModel: HomeViewModel,
    navigateBack: () -> Unit,
    onShowVideoDetails: (videoId: String, source: VideoSource, position: Int) -> Unit,
    copyVideoLinkToClipboard: (videoId: String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (videoId: String, title: String) -> Unit,
    onOfflineTapped: (videoId: String, action: Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (videoId: String) -> Unit,
    onExportTapped: (info: ExportInfo) -> Unit,
    deleteVideo: (videoId: String) -> Unit,
) {
    // Selecting a single property makes this recompose when the watch-history state changes, not
    // on every HomeState update.
    val watchHistory by homeViewModel.collectAsState(HomeState::watchHistoryViewState)

    Column(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .background(
                    color = LocalColors.current.base,
                    RectangleShape,
                ),
    ) {
        // Adds 16dp of space above the title bar.
        Spacer(modifier = Modifier.height(16.dp))

        TitleBar(
            modifier = Modifier.padding(horizontal = 18.dp),
            title = stringResource(R.string.watch_history_screen_name),
            onBackTapped = navigateBack,
        )

        // The method references point at view-model functions that launch their own coroutines, so
        // these list callbacks never suspend the UI.
        VideoListScreen(
            videos = watchHistory,
            onReload = homeViewModel::refreshWatchHistory,
            loadMoreVideos = homeViewModel::loadMoreWatchHistory,
            onVideoTapped = { videoId, position ->
                onShowVideoDetails(videoId, VideoSource.WATCH_HISTORY, position)
            },
            onCopyLinkTapped = copyVideoLinkToClipboard,
            onShareTapped = onShareVideoTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
            onExportTapped = onExportTapped,
            onDeleteConfirmed = deleteVideo,
        )
    }
}
