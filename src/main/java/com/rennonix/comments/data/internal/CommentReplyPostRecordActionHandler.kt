/*
 * Runs a CommentReplyPostRecordAction once recording finishes. It turns the given id into a share
 * URL and hands it to the repository with the action's video and thread.
 */
package com.rennonix.comments.data.internal

import app.recording.actions.ActionExecutor
import app.recording.postrecord.PostRecordAction
import com.rennonix.comments.data.RealAuthCommentsRepository
import app.config.ShareUrlResolver

internal class CommentReplyPostRecordActionHandler(
    private val repository: RealAuthCommentsRepository,
    private val shareURLResolver: ShareUrlResolver
) : ActionExecutor<CommentReplyPostRecordAction> {
    override suspend fun execute(action: PostRecordAction, id: String): Boolean {
        // The cast throws ClassCastException if any other PostRecordAction subtype is passed in.
        action as CommentReplyPostRecordAction
        val resolvedUrl = shareURLResolver.resolve(id).toString()
        // The resolved URL string goes in as the second argument, and editComment's Boolean is the
        // result.
        return repository.editComment(action.targetVideoId, resolvedUrl, action.parentThreadId)
    }
}
