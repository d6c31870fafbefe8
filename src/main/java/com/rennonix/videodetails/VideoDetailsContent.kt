/*
 * Adapts the navigation layer's callbacks to the shape VideoDetailsScreen expects, then renders
 * that screen. An instance is built with all its callbacks and then called like a composable
 * lambda. It keeps no state of its own.
 */
package com.rennonix.videodetails

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.videodetails.ui.VideoDetailsScreen
import com.rennonix.recording.ui.ContentSharer

internal class VideoDetailsContent(
    private val videoNavArgs: VideoNavArgs,
    private val backStackEntry: NavBackStackEntry,
    private val openUrl: (String) -> Unit,
    private val showNewCommentBottomSheet: (Int, Screen, (CommentInputResult) -> Unit) -> Unit,
    private val showReplyToCommentBottomSheet: (CommentThreadViewState, Screen, (CommentInputResult) -> Unit) -> Unit,
    private val sharingUtils: ContentSharer,
    private val openPermissionSettings: () -> Unit,
    private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit,
    private val close: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VideoDetailsScreen(
            videoNavArgs = videoNavArgs,
            scope = backStackEntry,
            openUrl = openUrl,
            showNewCommentBottomSheet = { position, onResult ->
                showNewCommentBottomSheet(position, Screen.VideoDetails, onResult)
            },
            showReplyToCommentBottomSheet = { threadViewState, onResult ->
                showReplyToCommentBottomSheet(threadViewState, Screen.VideoDetails, onResult)
            },
            copyToClipboard = sharingUtils::copyToClipboard,
            showUrlShareSheet = sharingUtils::showShareUrlSheet,
            openPermissionSettings = openPermissionSettings,
            navigateToRecordingDeck = navigateToRecordingDeck,
            close = close,
        )
    }
}
