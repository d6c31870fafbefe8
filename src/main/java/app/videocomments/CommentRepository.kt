package app.videocomments

import app.config.MaskedPassword
import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentId
import com.rennonix.offline.core.OfflineStatusSource
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface CommentRepository : OfflineStatusSource {
    /**
     * States emitted by observeUpload; only Success carries data.
     */
    sealed class CommentResult {
        /**
         * The comments in the order the store gives them.
         */
        class Success(val comments: ArrayList<Comment>) : CommentResult()

        /**
         * Loading, Empty and Failure carry no payload, so each is a single shared object.
         */
        object Loading : CommentResult()

        object Empty : CommentResult()

        object Failure : CommentResult()
    }

    /** Queues a top-level comment at second [timestamp] of the video; true when it was stored. */
    suspend fun loadComments(
        videoId: String,
        timestamp: Int,
        textContent: String,
    ): Boolean

    /** Queues a recording of session [videoId] as a reply to [commentId] on video [parentId]. */
    suspend fun replyToComment(
        parentId: String,
        videoId: UUID,
        commentId: CommentId,
    ): Boolean

    /** Queues a recording of session [commentId] as a comment at second [reaction] of the video. */
    suspend fun updateReaction(
        videoId: String,
        commentId: UUID,
        reaction: Int,
    ): Boolean

    suspend fun deleteComment(
        videoId: String,
        commentId: CommentId,
    ): Boolean

    suspend fun observeUpload(videoId: String, password: MaskedPassword?): Flow<CommentResult>

    /** Replies with text to the server comment [commentId]. */
    suspend fun editComment(
        videoId: String,
        textContent: String,
        commentId: CommentId,
    ): Boolean

    /** Retries posting the pending comment [commentId]. */
    suspend fun postComment(
        commentId: CommentId,
    ): Boolean
}
