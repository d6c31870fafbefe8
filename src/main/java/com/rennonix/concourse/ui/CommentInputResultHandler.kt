/*
 * Turns the result of the comment input sheet into one action for a single comment thread on a
 * single video. Text replies are posted through the notifications view model in a coroutine.
 * Recorded replies open the recording deck with a reply target. A missing-permission error shows a
 * banner, and other errors or a null result do nothing.
 */
package com.rennonix.concourse.ui

import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.input.ReplyMediaType
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.notificationslist.ui.NotificationsViewModel
import com.rennonix.notificationslist.ui.replyToComment
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import kotlinx.coroutines.launch

/**
 * Because the parameter is nullable, an instance also fits a (CommentInputResult) -> Unit slot,
 * since a function that accepts null accepts every non-null result as well.
 */
internal class CommentInputResultHandler(
    private val notificationsViewModel: NotificationsViewModel,
    private val videoId: String,
    private val threadViewState: CommentThreadViewState,
    private val navigateToRecordingDeck: (recordingSource: RecordingSource, replyInfo: RecordingReplyInfo?) -> Unit,
    private val showPermissionsDeniedBanner: () -> Unit
) : Function1<CommentInputResult?, Unit> {
    override operator fun invoke(result: CommentInputResult?) {
        when (result) {
            is CommentInputResult.TextResult -> {
                val viewModel = notificationsViewModel
                val parentCommentId = threadViewState.threadCommentId
                val commentText = result.content
                // The reply runs in the view model's scope, so its lifetime follows the view model
                // rather than this handler. The thread id and text are read before launch.
                viewModel.viewModelScope.launch {
                    viewModel.replyToComment(videoId, commentText, parentCommentId)
                }
            }
            is CommentInputResult.RecordingReplyResult -> {
                // This when has no else branch, so adding a ReplyMediaType value stops compilation
                // here until it is mapped. VIDEO maps to CAMERA.
                val recordingSource = when (result.type) {
                    ReplyMediaType.AUDIO -> RecordingSource.AUDIO
                    ReplyMediaType.VIDEO -> RecordingSource.CAMERA
                }
                navigateToRecordingDeck(recordingSource, RecordingReplyInfo(videoId, threadViewState.threadCommentId))
            }
            is CommentInputResult.Error -> when (result.type) {
                CommentInputResult.ErrorType.PermissionsNotGranted -> showPermissionsDeniedBanner()
                else -> Unit
            }
            null -> Unit
        }
    }
}
