/*
 * Binds one successfully loaded set of horizontal home sections to the callbacks its cards and
 * links need, so the screen can be drawn by calling the object. Its composable invoke hands every
 * stored value to HomeSections unchanged and adds no logic or state of its own.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import com.rennonix.analytics.VideoSource
import com.rennonix.commonui.Result
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

/**
 * The view state is typed Result.Success, so only loaded data can be passed here, and there is no
 * loading or error branch in this class.
 */
class HomeScreenContent4(
    val viewState: Result.Success<HorizontalSectionsViewState>,
    val onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    val copyVideoLinkToClipboard: (String) -> Unit,
    val onShareVideoTapped: (ShareInfo) -> Unit,
    val onSaveTitle: (String, String) -> Unit,
    val onOfflineTapped: (String, Boolean) -> Unit,
    val onRemoveFromWatchLater: (String) -> Unit,
    val onExportTapped: (ExportInfo) -> Unit,
    val deleteVideo: (String) -> Unit,
    val onStartARecordingTapped: () -> Unit,
    val navigateToMyLibrary: () -> Unit,
    val navigateToWatchLater: () -> Unit,
    val navigateToWatchHistory: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Each argument is matched by name to a property of the same name, so changing a
        // HomeSections parameter means changing the constructor here as well.
        HomeSections(
            viewState = viewState,
            onShowVideoDetails = onShowVideoDetails,
            copyVideoLinkToClipboard = copyVideoLinkToClipboard,
            onShareVideoTapped = onShareVideoTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLater = onRemoveFromWatchLater,
            onExportTapped = onExportTapped,
            deleteVideo = deleteVideo,
            onStartARecordingTapped = onStartARecordingTapped,
            navigateToMyLibrary = navigateToMyLibrary,
            navigateToWatchLater = navigateToWatchLater,
            navigateToWatchHistory = navigateToWatchHistory,
        )
    }
}
