package com.rennonix.comments.data.internal

import app.config.ShareUrlResolver
import app.recording.actions.ActionExecutor
import app.recording.postrecord.PostRecordAction
import com.rennonix.comments.data.RealAuthCommentsRepository

internal class NewCommentPostRecordActionHandler(
    private val commentsRepository: RealAuthCommentsRepository,
    private val shareURLResolver: ShareUrlResolver
) : ActionExecutor<NewCommentPostRecordAction> {
    override suspend fun execute(action: PostRecordAction, videoId: String): Boolean {
        action as NewCommentPostRecordAction
        // The recorded video's id is resolved to its share URL, which becomes the comment text;
        // the repository result is returned unchanged.
        val shareUrl = shareURLResolver.resolve(videoId)
        return commentsRepository.loadComments(
            videoId = action.targetVideoId,
            timestamp = action.videoTimestampInSecs,
            textContent = shareUrl.toString()
        )
    }
}
