package app.videocomments

import app.config.MaskedPassword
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
         * The comment list arrives untyped, so readers must cast its elements.
         */
        class Success(val comments: ArrayList<*>) : CommentResult()

        /**
         * Loading, Empty and Failure carry no payload, so each is a single shared object.
         */
        object Loading : CommentResult()

        object Empty : CommentResult()

        object Failure : CommentResult()
    }

    suspend fun loadComments(
        videoId: String,
        limit: Int,
        before: String?,
    ): Any?

    suspend fun replyToComment(
        parentId: String,
        videoId: UUID,
        commentId: CommentId,
    ): Any?

    suspend fun updateReaction(
        videoId: String,
        commentId: UUID,
        reaction: Int,
    ): Any?

    suspend fun deleteComment(
        videoId: String,
        commentId: CommentId,
    ): Any?

    suspend fun observeUpload(videoId: String, password: MaskedPassword): Flow<CommentResult>

    suspend fun editComment(
        videoId: String,
        content: String,
        commentId: CommentId,
    ): Any?

    suspend fun postComment(
        commentId: CommentId,
    ): Any?
}
