package com.rennonix.comments.data.internal

import app.config.ShareUrlResolver
import app.recording.actions.ActionExecutor
import com.rennonix.comments.data.RealAuthCommentsRepository

class NewCommentPostRecordActionHandler(
    private val commentsRepository: RealAuthCommentsRepository,
    private val shareURLResolver: ShareUrlResolver
) : ActionExecutor<NewCommentPostRecordAction> {
    override suspend fun execute(action: NewCommentPostRecordAction, sessionShareUrl: String): Any? {
        // The session URL is resolved before use, and the repository result is returned unchanged.
        val shareUrl = shareURLResolver.resolve(sessionShareUrl)
        return commentsRepository.loadComments(
            videoId = action.targetVideoId,
            videoTimestampInSecs = action.videoTimestampInSecs,
            shareUrl = shareUrl.toString()
        )
    }
}
