/*
 * Reads five slices of HomeViewModel state and maps the main-screen Async value to a Result, which
 * picks what appears under the header. Idle adds nothing and Loading shows a progress indicator
 * between placeholders. Failure and Success both sit in a pull-to-refresh area whose refresh calls
 * refreshMainScreen on the view model. The constructor's navigation and video callbacks go only to
 * the Success content. The failure content gets just the offline navigation, the view model and
 * the offline count.
 */
package com.rennonix.home.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import androidx.compose.runtime.rememberUpdatedState
import com.rennonix.commonui.Pulse
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.analytics.VideoSource
import com.rennonix.android.R
import com.rennonix.commonui.PullRefresh
import com.rennonix.commonui.Result
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

/**
 * Content of the home destination: a header followed by the main screen data,
 * which is shown as a spinner while loading and inside a pull-to-refresh container once loaded or failed.
 */
class HomeScreenContent(
    private val homeViewModel: HomeViewModel,
    private val openAppSettings: () -> Unit,
    private val navigateToOffline: () -> Unit,
    private val navigateToNotifications: () -> Unit,
    private val navigateToWatchLater: () -> Unit,
    private val navigateToWatchHistory: () -> Unit,
    private val onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    private val copyVideoLinkToClipboard: (String) -> Unit,
    private val onShareVideoTapped: (ShareInfo) -> Unit,
    private val onSaveTitle: (String, String) -> Unit,
    private val onOfflineTapped: (String, Boolean) -> Unit,
    private val onRemoveFromWatchLater: (String) -> Unit,
    private val onExportTapped: (ExportInfo) -> Unit,
    private val deleteVideo: (String) -> Unit,
    private val onStartARecordingTapped: () -> Unit,
    private val navigateToMyLibrary: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each collectAsState with a property selector yields a State for that one HomeState
        // field, read through delegation, so a change to the field recomposes its readers.
        val greeting by homeViewModel.collectAsState(HomeState::greetingMessage)
        // Holds the notifications banner state; when null, the Success branch substitutes a
        // default NotificationsBannerViewState.
        val sections by homeViewModel.collectAsState(HomeState::notificationsBannerViewState)
        // The horizontal sections Async; its case decides which branch renders below the header.
        val mainScreen by homeViewModel.collectAsState(HomeState::horizontalSectionsViewState)
        val isRefreshing by homeViewModel.collectAsState(HomeState::isRefreshingMainScreen)
        val offlineVideos by homeViewModel.collectAsState(HomeState::offlineCount)

        Column(Modifier.fillMaxWidth()) {
            // A null greeting falls back to the default_greeting string resource, so the header
            // always has text.
            HomeHeader(
                Modifier.padding(top = 16.dp),
                openAppSettings,
                greeting ?: stringResource(R.string.default_greeting),
            )

            // Converts Mavericks Async to the shared Result type: for example, Success holding
            // data becomes Result.Success(data) through async(), and Fail keeps only its error.
            val result = when (val async = mainScreen) {
                is Uninitialized -> Result.Idle
                is Loading -> Result.Loading
                is Success -> Result.Success(async())
                is Fail -> Result.Failure(async.error)
            }

            when (result) {
                // Before the first load starts, only the header is shown.
                Result.Idle -> Unit
                Result.Loading -> {
                    // Inside 24dp padding, a Pulse placeholder comes first, then the indicator, a
                    // 24dp gap and a second Pulse.
                    Column(Modifier.padding(24.dp).fillMaxWidth()) {
                        Pulse(HomeComposables.sectionSpacingContent)
                        CircularProgressIndicator()
                        Spacer(Modifier.height(24.dp))
                        Pulse(HomeComposables.sectionSpacingContent)
                    }
                }
                is Result.Failure -> {
                    // Failure still offers pull-to-refresh as a way to retry; isRefreshing drives
                    // the refresh indicator.
                    PullRefresh(
                        refreshing = isRefreshing,
                        onRefresh = homeViewModel::refreshMainScreen,
                    ) {
                        // rememberUpdatedState keeps one State object across recompositions whose
                        // value follows the latest offline count, with null read as 0.
                        HomeContentLambda(navigateToOffline, homeViewModel, rememberUpdatedState(offlineVideos ?: 0))
                    }
                }
                is Result.Success -> {
                    PullRefresh(
                        refreshing = isRefreshing,
                        onRefresh = homeViewModel::refreshMainScreen,
                    ) {
                        // Passes the Success result and the constructor's callbacks in a fixed
                        // positional order, then the banner state (default when null) and the
                        // offline count (0 when null).
                        HomeScreenContent(
                            navigateToNotifications,
                            result,
                            navigateToWatchLater,
                            navigateToWatchHistory,
                            navigateToOffline,
                            onShowVideoDetails,
                            copyVideoLinkToClipboard,
                            onShareVideoTapped,
                            onSaveTitle,
                            onOfflineTapped,
                            onRemoveFromWatchLater,
                            onExportTapped,
                            deleteVideo,
                            onStartARecordingTapped,
                            navigateToMyLibrary,
                            sections ?: NotificationsBannerViewState(),
                            offlineVideos ?: 0,
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}
