/*
 * Models a video comment either as one loaded from the server, which holds its replies and stores
 * its creation time as epoch milliseconds, or as a local one that is still being posted or failed
 * to post.
 */
package com.rennonix.comments.data

import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
sealed class Comment {
    abstract val id: CommentId
    /**
     * Null for replies built by mapResponse; top-level server comments get 0 when the server sends
     * no timestamp.
     */
    abstract val videoTimestampInSecs: Int?

    @Serializable
    data class PersistedComment(
        override val id: CommentId,
        val textContent: String,
        override val videoTimestampInSecs: Int?,
        val userId: String?,
        val userName: String,
        val avatarUrl: String?,
        val childComments: List<Comment>,
        @Serializable(with = InstantSerializer::class) val createdAt: Instant
    ) : Comment()

    data class PendingComment(
        override val id: CommentId,
        val textContent: String,
        override val videoTimestampInSecs: Int?,
        val state: State
    ) : Comment() {
        // Tracks whether a local comment is still being sent or its send failed.
        enum class State {
            POSTING,
            FAILED
        }
    }
}
