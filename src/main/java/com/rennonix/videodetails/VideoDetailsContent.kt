package com.rennonix.videodetails

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonnav.VideoNavArgs
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.videodetails.ui.VideoDetailsScreenInternal
import app.share.ShareHandler

/**
 * A composable function object: it is built with its callbacks and then called like a lambda, as
 * in VideoDetailsContent(...)() in VideoDetailsDestination.
 */
internal class VideoDetailsContent(
    private val videoNavArgs: VideoNavArgs,
    private val backStackEntry: NavBackStackEntry,
    private val openUrl: (String) -> Unit,
    private val showNewCommentBottomSheet: (Int, Screen, (CommentInputResult) -> Unit) -> Unit,
    private val showReplyToCommentBottomSheet: (CommentThreadViewState, Screen, (CommentInputResult) -> Unit) -> Unit,
    private val sharingUtils: ShareHandler,
    private val openPermissionSettings: () -> Unit,
    private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit,
    private val close: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VideoDetailsScreenInternal(
            videoNavArgs = videoNavArgs,
            backStackEntry = backStackEntry,
            openUrl = openUrl,
            showNewCommentBottomSheet = { position, onResult ->
                showNewCommentBottomSheet(position, Screen.VideoDetails, onResult)
            },
            showReplyToCommentBottomSheet = { threadViewState, position ->
                showReplyToCommentBottomSheet(threadViewState, Screen.VideoDetails) {}
            },
            copyToClipboard = sharingUtils::copyToClipboard,
            showShareUrlSheet = sharingUtils::showShareUrlSheet,
            openPermissionSettings = openPermissionSettings,
            navigateToRecordingDeck = navigateToRecordingDeck,
            navigateBack = close,
        )
    }
}
