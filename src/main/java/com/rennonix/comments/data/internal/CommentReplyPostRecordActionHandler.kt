package com.rennonix.comments.data.internal

import app.recording.actions.ActionExecutor
import com.rennonix.comments.data.RealAuthCommentsRepository
import app.config.ShareUrlResolver

class CommentReplyPostRecordActionHandler(
    private val repository: RealAuthCommentsRepository,
    private val shareURLResolver: ShareUrlResolver
) : ActionExecutor<CommentReplyPostRecordAction> {
    /**
     * The id is resolved to a share URL and passed on as a string; the repository result is
     * returned unchanged.
     */
    override suspend fun execute(action: CommentReplyPostRecordAction, id: String): CommentsResult<Unit> {
        val resolvedUrl = shareURLResolver.resolve(id).toString()
        return repository.editComment(action.targetVideoId, resolvedUrl, action.parentThreadId)
    }
}
