package com.rennonix.home.ui

import androidx.compose.animation.core.H
import androidx.compose.foundation.S
import androidx.compose.foundation.b
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.rennonix.analytics.VideoSource
import com.rennonix.app.ui.collectState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

/**
 * Every destination shares the one viewModel, and all video actions are forwarded unchanged from
 * the caller, so this host handles none of them itself.
 */
@Composable
fun HomeNavHost(
    viewModel: HomeViewModel,
    onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    removeFromWatchLater: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit,
    onStartARecordingTapped: () -> Unit,
    navigateToNotifications: () -> Unit,
    navigateToMyLibrary: () -> Unit,
    openAppSettings: () -> Unit
) {
    val navController = H()
    navController.S()
    navController.b()
    // The `by` delegate reads the collected watch-later state when this function runs; the screen
    // receives that value rather than the viewModel.
    val watchLaterViewState by viewModel.collectState(HomeState::watchLaterViewState)
    // startDestination must equal the first composable's route string exactly, or the graph has no
    // valid start.
    NavHost(
        navController = navController,
        startDestination = "home-init"
    ) {
        //Main home screen
        composable("home-init") {
            // Offline, watch later and history navigate within this graph through navController,
            // while notifications and my library go to caller callbacks and leave it.
            HomeScreenContent(
                viewModel = viewModel,
                openAppSettings = openAppSettings,
                navigateToOffline = navController::navigateToOffline,
                navigateToNotifications = navigateToNotifications,
                navigateToWatchLater = navController::navigateToWatchLater,
                navigateToWatchHistory = navController::navigateToWatchHistory,
                onShowVideoDetails = onShowVideoDetails,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                removeFromWatchLater = removeFromWatchLater,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo,
                onStartARecordingTapped = onStartARecordingTapped,
                navigateToMyLibrary =navigateToMyLibrary,
            )
        }
        // The state is read while the graph is built and handed to the screen as a value
        val currentWatchLaterViewState = watchLaterViewState
        // Route strings are matched literally, so renaming one must be mirrored wherever that
        // route is navigated to.
        composable(
            route = "watch-later-screen",
            enterTransition = WatchLaterRecordingEnterTransition,
            exitTransition = WatchLaterRecordingExitTransition,
        ){
            // Only this screen takes a state value; refresh and load-more still call back into the
            // viewModel.
            WatchLaterScreenContent(
                navigateBack = navController::navigateUp,
                watchLaterViewState = currentWatchLaterViewState,
                refreshWatchLater = viewModel::refreshWatchLater,
                loadMoreWatchLater = viewModel::loadMoreWatchLater,
                onShowVideoDetails = onShowVideoDetails,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                removeFromWatchLater = removeFromWatchLater,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo
            )
        }
        composable(
            route = "watch-history-screen",
            enterTransition = WatchLaterEnterTransition,
            exitTransition = WatchLaterExitTransition,
        ){
            // navigateUp pops back through this graph's stack, returning toward "home-init".
            WatchHistoryScreen(
                viewModel = viewModel,
                navigateBack = navController::navigateUp,
                onShowVideoDetails = onShowVideoDetails,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                removeFromWatchLater = removeFromWatchLater,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo,
            )
        }
        composable(
            route = "offline-screen",
            enterTransition = OfflineEnterTransition,
            exitTransition = OfflineExitTransition,
        ){
            OfflineScreenComposable(
                viewModel = viewModel,
                navigateBack = navController::navigateUp,
                onShowVideoDetails = onShowVideoDetails,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                removeFromWatchLater = removeFromWatchLater,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo
            )
        }
    }
}
