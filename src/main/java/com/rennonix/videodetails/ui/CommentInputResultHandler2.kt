package com.rennonix.videodetails.ui

import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.input.ReplyMediaType
import com.rennonix.player.PlayerViewModel
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import kotlinx.coroutines.launch

/**
 * Handles the [CommentInputResult] emitted by the comment input widget, mapping the text and
 * recording reply cases to the corresponding navigation and ViewModel actions.
 *
 * @param parentCommentId The comment id that this reply should be posted against.
 */
internal class CommentInputResultHandler2(
    private val wasPlaying: Boolean,
    private val playerViewModel: PlayerViewModel,
    private val videoDetailsViewModel: VideoDetailsViewModel,
    private val parentCommentId: String,
    private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo) -> Unit,
) : (CommentInputResult) -> Unit {
    override fun invoke(result: CommentInputResult) {
        // Playback resumes first, before the result is looked at. This applies to every result
        // type, errors included, whenever wasPlaying is true.
        if (wasPlaying) {
            playerViewModel.resumePlayback()
        }

        when (result) {
            is CommentInputResult.TextResult -> {
                // The reply is launched in the view model's scope, so invoke returns before the
                // reply is sent.
                videoDetailsViewModel.viewModelScope.launch {
                    ReplyToComment(videoDetailsViewModel, result.content, parentCommentId)()
                }
            }
            is CommentInputResult.RecordingReplyResult -> {
                // This when is an expression, so it must cover every ReplyMediaType. A new media
                // type will not compile until it is mapped here.
                val source = when (result.type) {
                    ReplyMediaType.VIDEO -> RecordingSource.CAMERA
                    ReplyMediaType.AUDIO -> RecordingSource.AUDIO
                }
                val replyInfo = RecordingReplyInfo(
                    video = videoDetailsViewModel.videoId,
                    parentCommentId = parentCommentId,
                )
                navigateToRecordingDeck(source, replyInfo)
            }
            is CommentInputResult.Error -> {
                // Only permission-denied errors show the permissions-denied banner; every other error type
                // is ignored.
                if (result.type == CommentInputResult.ErrorType.PermissionsNotGranted) {
                    videoDetailsViewModel.updateState(ReactionsPanelResetState)
                }
            }
        }
    }
}
