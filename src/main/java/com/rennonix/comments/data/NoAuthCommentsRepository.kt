/*
 * Serves comments to viewers who are not signed in, using a store that has only a network fetcher.
 * observeUpload records the video's password in passwordCache and streams fresh store results with
 * empty pending sources. editComment and loadComments then read that password, post through the
 * no-auth web service under anonymousPosterName, and on success call safeRemoteRefresh for the
 * video. Calls should therefore follow observeUpload for the same video id, so that posts carry
 * its password.
 */
package com.rennonix.comments.data

import app.config.MaskedPassword
import com.rennonix.android.R
import app.videocomments.CommentRepository.CommentResult
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.rennonix.comments.data.internal.combinePendingComments
import com.rennonix.comments.data.internal.createCommentsStore
import com.rennonix.i18n.StringResources
import com.rennonix.offline.core.OfflineStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.UUID

/**
 * Repository for viewers without an account. Only reading comments, adding a comment and replying
 * with text
 * are supported; every other operation throws UnsupportedOperationException.
 */
class NoAuthCommentsRepository(
    val noAuthCommentsWebService: CommentsApi2,
    resources: StringResources,
) : AbstractCommentsRepository(noAuthCommentsWebService, CoroutineScope(Dispatchers.Default)) {

    /**
     * Resolved once at construction and sent as the poster name with every comment this repository
     * adds.
     */
    val anonymousPosterName: String = resources.getString(R.string.anonymous_comment_poster_default_name)

    override suspend fun observeUpload(
        videoId: String,
        password: MaskedPassword?,
    ): Flow<CommentResult> {
        passwordCache[videoId] = password
        // Anonymous viewers have no pending comments, so the pending sources stay empty.
        return store.stream(StoreRequest.fresh(videoId)).combinePendingComments(
            flowOf(emptyList()),
            flowOf(emptySet()),
            flowOf(emptyList()),
        )
    }

    /**
     * Declared to return Nothing, so every call ends in UnsupportedOperationException; the same
     * holds for replyToComment, updateReaction, deleteComment and removeOffline.
     */
    override suspend fun postComment(commentId: CommentId): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun replyToComment(parentId: String, videoId: UUID, commentId: CommentId): Nothing {
        throw UnsupportedOperationException()
    }

    override fun createStore(
        commentsWebService: CommentsWebService,
        cachedPasswordFunction: CachedPasswordFunction,
        scope: CoroutineScope,
    ): Store<String, List<Comment.PersistedComment>> {
        val fetcher = createCommentsStore(commentsWebService, cachedPasswordFunction)
        // No source of truth: comments are kept in memory only.
        return StoreBuilder.from(fetcher).scope(scope).build()
    }

    /**
     * Adds a new comment at time 0 rather than changing an existing one. A pending id fails the
     * first require, and a null server id posts a top-level comment. A server id such as post:abc
     * posts a reply under abc, and any other non-null id fails the second require with
     * IllegalArgumentException.
     */
    override suspend fun editComment(videoId: String, textContent: String, commentId: CommentId): Boolean {
        require(!commentId.isPending())
        val remoteId: String? = commentId.getServerId()
        // The web service takes the parent id without its "post:" type prefix.
        val parentCommentId = if (remoteId != null) {
            require(remoteId.startsWith("post:"))
            remoteId.removePrefix("post:")
        } else {
            null
        }
        val password = passwordCache[videoId]
        return when (noAuthCommentsWebService.addComment(videoId, 0, textContent, parentCommentId, anonymousPosterName, password)) {
            is CommentsWebService.ActionResult.Success -> {
                // On Success the video's comments are refreshed before true is returned; on
                // Failure no refresh happens and false is returned.
                safeRemoteRefresh(videoId)
                true
            }
            is CommentsWebService.ActionResult.Failure -> false
        }
    }

    override suspend fun updateReaction(videoId: String, commentId: UUID, reaction: Int): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun deleteComment(videoId: String, commentId: CommentId): Nothing {
        throw UnsupportedOperationException()
    }

    override suspend fun removeOffline(videoId: String): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Although typed to return OfflineStatus, this always throws.
     */
    override suspend fun ensureOffline(videoId: String): OfflineStatus {
        throw UnsupportedOperationException()
    }

    /**
     * Posts a top-level comment at the given timestamp with no parent, using the password
     * observeUpload cached for this video, and returns whether the service reported Success.
     */
    override suspend fun loadComments(videoId: String, timestamp: Int, textContent: String): Boolean {
        val password = passwordCache[videoId]
        return when (noAuthCommentsWebService.addComment(videoId, timestamp, textContent, null, anonymousPosterName, password)) {
            is CommentsWebService.ActionResult.Success -> {
                safeRemoteRefresh(videoId)
                true
            }
            is CommentsWebService.ActionResult.Failure -> false
        }
    }
}
