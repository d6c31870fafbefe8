/*
 * Builds the composable body for the concourse navigation destination. It chooses the starting tab
 * and reads the recording-error flag from the entry's arguments. When the app's current
 * dependencies implement ConcourseDependencies, it provides their image loader and analytics
 * logger as composition locals around Concourse and forwards the navigation callbacks. Without
 * those dependencies it only logs a message and draws nothing.
 */
package com.rennonix.concourse

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.common.FolderId
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.concourse.ui.Concourse
import com.rennonix.concourse.ui.ConcourseTab
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.recording.ui.RecordingReplyInfo
import analytics.LocalAnalyticsLogger
import coil.compose.LocalImageLoader
import com.rennonix.app.ui.currentDependencies
import com.rennonix.recording.ui.rememberContentSharer
import timber.log.Timber

/**
 * Content of the concourse destination. Extra navigation arguments are read from
 * [NavBackStackEntry.arguments] of the received back stack entry.
 */
fun concourseScreenContent(
    navController: NavController,
    navigateToVideoDetails: (VideoNavArgs) -> Unit,
    navigateToFolder: (FolderId) -> Unit,
    openPermissionsSettings: () -> Unit,
    openAppSettings: () -> Unit,
    openNotificationSettings: () -> Unit,
    showReplyToCommentBottomSheet: (CommentThreadViewState, Screen, (CommentInputResult) -> Unit) -> Unit,
    openUrl: (String) -> Unit,
    navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val args = checkNotNull(backStackEntry.arguments)

    val startSubscreen = remember {
        // The flag is read from the savedStateHandle of the top back stack entry, not from the
        // entry passed in, and a true value overrides any tab argument. Because this block is
        // inside remember, it runs only on the first composition, so later changes to the flag or
        // arguments do not switch the tab.
        if (navController.currentBackStack.value.lastOrNull()?.savedStateHandle?.get<Boolean>("NAVIGATE_TO_MY_LOOMS_RETURN_KEY") == true) {
            // Clear the flag so it is only consumed once
            navController.currentBackStack.value.lastOrNull()?.savedStateHandle?.set("NAVIGATE_TO_MY_LOOMS_RETURN_KEY", null)
            ConcourseTab.MyLooms
        } else {
            // API 33 and up use the typed getSerializable overload, while older versions use the
            // deprecated untyped call with a cast. In both cases a missing key falls back to Home.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("startSubscreen", ConcourseTab::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("startSubscreen") as ConcourseTab?
            } ?: ConcourseTab.Home
        }
    }
    val showRecordingError = args.getBoolean("showRecordingError")

    val concourseUiDependencies = currentDependencies() as? ConcourseDependencies

    if (concourseUiDependencies == null) {
        // No content is emitted in this branch, so the destination stays blank.
        Timber.i("ConcourseDependencies not available, user is likely logged out")
    } else {
        val sharingUtils = rememberContentSharer()

        // Concourse and everything composed inside it read the image loader and analytics logger
        // from these locals. They therefore get the concourse dependencies instead of any outer
        // providers.
        CompositionLocalProvider(
            LocalImageLoader provides concourseUiDependencies.imageLoader,
            LocalAnalyticsLogger provides concourseUiDependencies.analytics,
        ) {
            // The reply callback is adapted from three arguments to two by fixing the screen to
            // Screen.Home.
            Concourse(
                initSubscreen = startSubscreen,
                showRecordingErrorDialog = showRecordingError,
                navigateToVideoDetails = navigateToVideoDetails,
                navigateToFolder = navigateToFolder,
                copyToClipboard = sharingUtils::copyToClipboard,
                showUrlShareSheet = sharingUtils::showShareUrlSheet,
                openPermissionsSettings = openPermissionsSettings,
                openAppSettings = openAppSettings,
                openNotificationSettings = openNotificationSettings,
                showReplyToCommentBottomSheet = { positionInSecs, onClosed ->
                    showReplyToCommentBottomSheet(positionInSecs, Screen.Home, onClosed)
                },
                openUrl = openUrl,
                navigateToRecordingDeck = navigateToRecordingDeck,
            )
        }
    }
}
