/*
 * Registers the handlers for two kinds of post-recording actions with the action registry, then
 * turns the stored actions into placeholder comments for one thread. Construction runs the
 * registration, pairing each action class with its serializer and a handler built from the
 * comments repository and share URL resolver. getPendingRecordingComments reads each action type's
 * stored list from the registry and narrows both lists to the given thread. It then merges the
 * latest values of both into one list of POSTING pending comments with localized placeholder text.
 */
package com.rennonix.comments.data.internal

import com.rennonix.android.R
import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentId
import com.rennonix.comments.data.RealAuthCommentsRepository
import com.rennonix.i18n.StringResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.recording.actions.ActionRegistry
import app.config.ShareUrlResolver

internal class RecordingRepliesHelper(
    val postRecordActionScheduler: ActionRegistry,
    private val resources: StringResources,
    commentsRepository: RealAuthCommentsRepository,
    shareURLResolver: ShareUrlResolver
) {

    /**
     * Registration happens in the constructor, so both action types are known to the registry as
     * soon as this helper exists.
     */
    init {
        val newAction = NewCommentPostRecordActionHandler(commentsRepository, shareURLResolver)
        val newReplyAction = CommentReplyPostRecordActionHandler(commentsRepository, shareURLResolver)

        postRecordActionScheduler.register(
            NewCommentPostRecordAction::class,
            NewCommentPostRecordAction.serializer(),
            newAction
        )
        postRecordActionScheduler.register(
            CommentReplyPostRecordAction::class,
            CommentReplyPostRecordAction.serializer(),
            newReplyAction
        )
    }

    /**
     * Pending comments and replies for recordings that are still waiting to be posted.
     */
    suspend fun getPendingRecordingComments(threadId: String): Flow<List<RecordingReplyPendingComment>> {
        // getDao emits only actions of the given class, so the element casts hold.
        @Suppress("UNCHECKED_CAST")
        val newComments = PendingCommentsFlow(postRecordActionScheduler.getDao(NewCommentPostRecordAction::class.java) as Flow<List<NewCommentPostRecordAction>>, threadId, 0)
        @Suppress("UNCHECKED_CAST")
        val newReplyComments = FilteredCommentsFlow(postRecordActionScheduler.getDao(CommentReplyPostRecordAction::class.java) as Flow<List<CommentReplyPostRecordAction>>, threadId)
        // combine waits until both flows have emitted once, then emits again whenever either
        // changes, reusing the other's latest list.
        return combine(newComments, newReplyComments) { comments, replyComments ->
            val commentsMap = comments.map { comment ->
                RecordingReplyPendingComment(
                    Comment.PendingComment(
                        id = CommentId(comment.id.toString(), "pending_recording"),
                        textContent = resources.getString(R.string.pending_recording_reply_content),
                        state = Comment.PendingComment.State.POSTING,
                        videoTimestampInSecs = comment.videoTimestampInSecs,
                    ),
                    parentThreadId = null,
                )
            }
            // Replies keep their parentThreadId but carry no video timestamp, while new comments
            // keep their timestamp and have no parent thread.
            val newThreadComments = replyComments.map { comment ->
                RecordingReplyPendingComment(
                    Comment.PendingComment(
                        id = CommentId(comment.id.toString(), "pending_recording"),
                        textContent = resources.getString(R.string.pending_recording_reply_content),
                        state = Comment.PendingComment.State.POSTING,
                        videoTimestampInSecs = null,
                    ),
                    parentThreadId = comment.parentThreadId,
                )
            }
            // Replies come first; for example, two replies r1 and r2 and one new comment c1 give
            // [r1, r2, c1].
            newThreadComments + commentsMap
        }
    }
}
