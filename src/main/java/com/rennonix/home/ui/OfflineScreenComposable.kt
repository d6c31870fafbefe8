/*
 * Composes the full-screen offline videos page from HomeViewModel state. invoke reads
 * offlineVideosViewState from the view model and draws a background column with a top spacer. It
 * adds a TitleBar whose back tap calls navigateBack, then hands the paging state to
 * OfflineVideosContent. Every per-video action goes through unchanged from the constructor
 * callbacks, except that video taps gain a fixed VideoSource.
 */
package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.rennonix.analytics.VideoSource
import com.rennonix.android.R
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.commonui.LocalColors
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

internal class OfflineScreenComposable(
    private val homeViewModel: HomeViewModel,
    private val navigateBack: () -> Unit,
    private val onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    private val copyVideoLinkToClipboard: (String) -> Unit,
    private val onShareVideoTapped: (ShareInfo) -> Unit,
    private val onSaveTitle: (String, String) -> Unit,
    private val onOfflineTapped: (String, Boolean) -> Unit,
    private val onRemoveFromWatchLaterTapped: (String) -> Unit,
    private val onExportTapped: (ExportInfo) -> Unit,
    private val deleteVideo: (String) -> Unit
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // collectAsState subscribes to only this slice of HomeState, so each change to
        // offlineVideosViewState recomposes this block.
        val viewState by homeViewModel.collectAsState(HomeState::offlineVideosViewState)
        Column(modifier = Modifier.fillMaxSize().background(LocalColors.current.background, RectangleShape)) {
            Spacer(Modifier.height(16.dp))
            TitleBar(
                modifier = Modifier.padding(horizontal = 18.dp),
                title = stringResource(R.string.offline_screen_name),
                onBackTapped = navigateBack,
            )
            // Fixes the source to OFFLINE, so tapping video v1 last watched at 42 seconds calls
            // onShowVideoDetails(v1, OFFLINE, 42). remember, keyed on onShowVideoDetails, keeps
            // the same lambda across recompositions and rebuilds it only when that callback
            // changes.
            val onVideoTapped = remember(onShowVideoDetails) {
                { videoId: String, lastWatchTimeInSecs: Int ->
                    onShowVideoDetails(videoId, VideoSource.OFFLINE, lastWatchTimeInSecs)
                }
            }
            // Refresh and load-more are bound to homeViewModel method references.
            // OfflineVideosContent then adds the OFFLINE screen source and the offline empty view
            // before everything reaches showVideos.
            OfflineVideosContent(
                pagingViewState = viewState,
                onRefresh = homeViewModel::refreshOffline,
                onLoadMore = homeViewModel::loadMoreOfflineVideos,
                onShowVideoDetails = onVideoTapped,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo,
            )
        }
    }
}
