/*
 * Hosts the home area's navigation graph, which has a start screen plus watch-later, watch-history
 * and offline screens, all sharing one nav controller and one HomeViewModel. The outer callbacks
 * are passed unchanged into every screen that takes them, so a given user action does the same
 * thing wherever it is triggered. Navigation can also be driven from view model state: a
 * watch-later request in that state opens the screen and then is reset.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.j0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.rennonix.analytics.VideoSource
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

/**
 * Takes one view model and a set of callbacks and owns no state of its own apart from the
 * remembered nav controller and the collected state values.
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
    // The controller is remembered, so each recomposition reuses it and the back stack survives;
    // every nav action and navigateUp reference below is built on this same instance.
    val navController = rememberNavController()
    j0_2.trackNavigation(navController)
    j0_2.trackNavigationRum(navController)
    // Each collectAsState reads one HomeState property, so this function recomposes when that
    // property changes.
    val watchLaterViewState by viewModel.collectAsState(HomeState::watchLaterViewState)
    val navigateToScreen by viewModel.collectAsState(HomeState::navigateToScreen)
    // The effect is keyed on the requested screen and only restarts when that value changes.
    LaunchedEffect(navigateToScreen) {
        if (navigateToScreen == HomeUiState.WatchLater) {
            WatchLaterNavAction(navController).invoke()
            // Resetting after navigating is needed because the effect only runs again on a change
            // of key. If the state stayed at WatchLater, a second request for the same screen
            // would not change the key, and nothing would navigate.
            viewModel.updateState(ResetHomeState)
        }
    }
    // The start destination string must match one of the routes declared below, because routes are
    // matched as plain strings.
    NavHost(
        navController = navController,
        startDestination = "home-init"
    ) {
        //Main home screen
        composable("home-init") {
            // The returned content is invoked with the composable's receiver scope and its back
            // stack entry.
            HomeScreenContent(
                homeViewModel = viewModel,
                openAppSettings = openAppSettings,
                navigateToOffline = OfflineNavAction(navController),
                navigateToNotifications = navigateToNotifications,
                navigateToWatchLater = WatchLaterNavAction(navController),
                navigateToWatchHistory = WatchHistoryNavAction(navController),
                onShowVideoDetails = onShowVideoDetails,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                onRemoveFromWatchLater = removeFromWatchLater,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo,
                onStartARecordingTapped = onStartARecordingTapped,
                navigateToMyLibrary =navigateToMyLibrary,
            ).invoke(this, it)
        }
        // The state is read while the graph is built and handed to the screen as a value
        val currentWatchLaterViewState = watchLaterViewState
        composable(
            route = "watch-later-screen",
            enterTransition = EnterTransitionLambda,
            exitTransition = ExitTransitionLambda,
        ){
            // Refresh and paging are passed as view model method references, but the list itself
            // comes from the state value captured above and not from the view model.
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
            enterTransition = ComposableRouteBuilder.INSTANCE,
            exitTransition = ComposableAnimationLambda,
        ){
            // Unlike the watch-later screen, this screen gets the whole view model, so it reads
            // its state itself.
            WatchHistoryScreen(
                homeViewModel = viewModel,
                navigateBack = navController::navigateUp,
                onShowVideoDetails = onShowVideoDetails,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                onRemoveFromWatchLaterTapped = removeFromWatchLater,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo,
            )
        }
        composable(
            route = "offline-screen",
            enterTransition = HomeEnterTransition,
            exitTransition = HomeExitTransition,
        ){
            // As with the start screen, the built content is invoked directly with the
            // destination's scope and back stack entry.
            OfflineScreenComposable(
                homeViewModel = viewModel,
                navigateBack = navController::navigateUp,
                onShowVideoDetails = onShowVideoDetails,
                copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                onShareVideoTapped = onShareVideoTapped,
                onSaveTitle = onSaveTitle,
                onOfflineTapped = onOfflineTapped,
                onRemoveFromWatchLaterTapped = removeFromWatchLater,
                onExportTapped = onExportTapped,
                deleteVideo = deleteVideo
            ).invoke(this, it)
        }
    }
}
