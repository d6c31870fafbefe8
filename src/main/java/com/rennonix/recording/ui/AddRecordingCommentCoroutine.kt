/*
 * Sends a recording session to the comments repository as a reply to the parent comment when reply
 * info carries one, otherwise as a reaction at the reply's timestamp.
 */
package com.rennonix.recording.ui

import com.rennonix.comments.data.CommentId
import java.util.UUID

internal suspend fun AddRecordingCommentCoroutine(
    viewModel: RecordingDeckViewModel,
    recordingSessionIdUuid: UUID,
) {
    // Throws IllegalStateException when no reply info is set.
    val replyInfo = checkNotNull(viewModel.replyInfo)
    if (replyInfo.parentCommentId != null) {
        val video = replyInfo.video
        val reply = checkNotNull(replyInfo.parentCommentId)
        viewModel.commentsRepository.replyToComment(video, recordingSessionIdUuid, CommentId.parse(reply))
    } else {
        val video = replyInfo.video
        val timestampInSecs = checkNotNull(replyInfo.timestampInSecs).toInt()
        viewModel.commentsRepository.updateReaction(video, recordingSessionIdUuid, timestampInSecs)
    }
}
