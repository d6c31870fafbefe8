/*
 * Lays out the home screen as one vertically scrolling column: a notification banner, then a
 * library menu with watch-later and offline counts, then the horizontal video sections. Apart from
 * the scroll position it holds no state of its own, and every tap goes to a callback that the
 * caller passes in. Some callbacks feed more than one child: navigateToWatchLater serves both the
 * menu entry and a section's see-all, and navigateToWatchHistory does the same.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.VideoSource
import com.rennonix.commonui.Result
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

@Suppress("LongMethod")
@Composable
internal fun HomeScreenContent(
    navigateToNotifications: () -> Unit,
    viewState: Result<HorizontalSectionsViewState>,
    navigateToWatchLater: () -> Unit,
    navigateToWatchHistory: () -> Unit,
    navigateToOffline: () -> Unit,
    onShowVideoDetails: (String, VideoSource, Int) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    onShareVideoTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (String, Boolean) -> Unit,
    onRemoveFromWatchLater: (String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit,
    onStartARecordingTapped: () -> Unit,
    navigateToMyLibrary: () -> Unit,
    notificationsBannerViewState: NotificationsBannerViewState,
    offlineCount: Int,
) {
    // Remembered so the scroll offset survives recomposition.
    val scrollState = rememberScrollState()

    Column(Modifier.verticalScroll(scrollState)) {
        NotificationBanner(
            Modifier.padding(horizontal = 24.dp),
            notificationsBannerViewState,
            navigateToNotifications,
        )
        // The watch-later count is read from viewState cast to Result.Success, so this content
        // expects a state that has already loaded. offlineCount comes separately from the caller.
        LibraryMenu(
            watchLaterCount = (viewState as Result.Success<HorizontalSectionsViewState>).value.watchLaterCount,
            offlineCount = offlineCount,
            onWatchLaterTapped = navigateToWatchLater,
            onHistoryTapped = navigateToWatchHistory,
            onOfflineTapped = navigateToOffline,
            modifier = Modifier.padding(24.dp),
        )
        // Library see-all opens My Library, while the generic see-all opens watch history.
        HomeSections(
            success = viewState as Result.Success<HorizontalSectionsViewState>,
            onShowVideoDetails = onShowVideoDetails,
            copyVideoLinkToClipboard = copyVideoLinkToClipboard,
            onShareVideoTapped = onShareVideoTapped,
            onSaveTitle = onSaveTitle,
            onOfflineTapped = onOfflineTapped,
            onRemoveFromWatchLaterTapped = onRemoveFromWatchLater,
            onExportTapped = onExportTapped,
            onDeleteVideo = deleteVideo,
            onStartRecording = onStartARecordingTapped,
            onLibrarySeeAllTapped = navigateToMyLibrary,
            onWatchLaterSeeAllTapped = navigateToWatchLater,
            onSeeAllTapped = navigateToWatchHistory,
        )
    }
}
