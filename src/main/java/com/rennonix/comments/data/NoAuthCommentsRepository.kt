package com.rennonix.comments.data

import app.config.MaskedPassword
import com.rennonix.android.R
import com.rennonix.api.LoomFlowAdapter
import com.rennonix.comments.data.internal.combinePendingComments
import com.rennonix.comments.data.internal.createCommentsStore
import com.rennonix.i18n.StringResources
import comments.CommentsFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.q0_2
import java.util.UUID

/**
 * Repository for viewers without an account. Only reading comments, adding a comment and replying
 * are supported; every other operation throws UnsupportedOperationException.
 */
class NoAuthCommentsRepository(
    val noAuthCommentsWebService: CommentsApi2,
    resources: StringResources,
) : AbstractCommentsRepository(noAuthCommentsWebService, CoroutineScope(q0_2.b)) {

    val anonymousPosterName: String = resources.getString(R.string.anonymous_comment_poster_default_name)

    override suspend fun observeUpload(
        videoId: String,
        password: MaskedPassword?,
    ): Flow<CommentsFeed.CommentResult> {
        // The password is cached before the store is read, so a fetch started by that read can
        // find the password for this video.
        passwordCache.savePassword(videoId, password)
        val store = getStore()
        return combinePendingComments(
            store.c(com.dropbox.android.external.store4.r_2.a_2.a(videoId)),
            LoomFlowAdapter(1, kotlin.collections.y_2.c),
            LoomFlowAdapter(1, kotlin.collections.a0_2.c),
            LoomFlowAdapter(1, kotlin.collections.y_2.c),
        )
    }

    override suspend fun retryComment(commentId: CommentId): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun replyWithRecording(videoId: String, recordingId: UUID, parentId: CommentId): Nothing {
        throw UnsupportedOperationException()
    }

    override fun createStore(
        commentsWebService: CommentsWebService,
        cachedPasswordFunction: CachedPasswordFunction,
        scope: CoroutineScope,
    ): com.dropbox.android.external.store4.i_2<String, List<Comment.PersistedComment>> {
        val fetcher = createCommentsStore(commentsWebService, cachedPasswordFunction)
        val memoryPolicy = com.dropbox.android.external.store4.j.a
        return com.dropbox.android.external.store4.impl.i_2(scope, fetcher, null, memoryPolicy)
    }

    override suspend fun replyToComment(videoId: String, body: String, parentId: CommentId): Boolean {
        // A pending parent has no server id yet, so replying to it fails here with
        // IllegalArgumentException.
        require(!parentId.isPending)
        val remoteId = parentId.remoteId
        // The web service takes the parent id without its "post:" type prefix.
        val parentCommentId = if (remoteId != null) {
            // Only ids of top-level posts are accepted as parents. For example, "post:42" is sent
            // as "42", and any other prefix fails the require.
            require(remoteId.startsWith("post:"))
            remoteId.removePrefix("post:")
        } else {
            // With no remote id, the comment is sent without a parent.
            null
        }
        val password = passwordCache.getPassword(videoId)
        // Replies are not tied to a playback position, so the time is always 0.
        return when (noAuthCommentsWebService.addComment(videoId, 0, body, parentCommentId, anonymousPosterName, password)) {
            is CommentsWebService.ActionResult.Success -> {
                // The list is refreshed only after a successful post; a failure just returns
                // false.
                refreshComments(videoId)
                true
            }
            is CommentsWebService.ActionResult.Failure -> false
        }
    }

    override suspend fun addRecordingComment(videoId: String, recordingId: UUID, time: Int): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun deleteComment(videoId: String, commentId: CommentId): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun removeOfflineContent(videoId: String): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun fetchOfflineContent(videoId: String): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun addComment(videoId: String, time: Int, body: String): Boolean {
        val password = passwordCache.getPassword(videoId)
        // Top-level comments carry the caller's time and no parent, and are posted under the
        // default anonymous name.
        return when (noAuthCommentsWebService.addComment(videoId, time, body, null, anonymousPosterName, password)) {
            is CommentsWebService.ActionResult.Success -> {
                refreshComments(videoId)
                true
            }
            is CommentsWebService.ActionResult.Failure -> false
        }
    }
}
