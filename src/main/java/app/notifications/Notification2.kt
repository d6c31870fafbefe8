/*
 * Models notifications as a sealed hierarchy in which every variant carries the same six base
 * fields (id, creation time, type, optional user, video and status) and adds its own payload, such
 * as reactions, a persisted comment with an optional transcript, or space and title text. The
 * nested value types Reaction, Transcript, User and Video hold the shared pieces, and most of
 * their fields are nullable. The variant class and the notificationType field are separate values,
 * so nothing here ties a subclass to a matching type value.
 */
package app.notifications

import com.rennonix.comments.data.Comment
import java.time.Instant

/**
 * Sealed, so a `when` over Notification can be exhaustive without else; adding a subclass breaks
 * such expressions until it is handled.
 */
sealed class Notification {
    abstract val id: String
    abstract val createdAt: Instant
    abstract val notificationType: NotificationType
    /**
     * User is nullable on every variant, so consumers must handle a notification that has no user.
     */
    abstract val user: User?
    abstract val video: Video
    abstract val status: NotificationStatus

    /**
     * Data class equality and hashCode compare the reactions list element by element.
     */
    data class ReactionNotification(
        override val id: String,
        override val createdAt: Instant,
        override val notificationType: NotificationType,
        override val user: User?,
        override val video: Video,
        override val status: NotificationStatus,
        val reactions: ArrayList<Reaction>
    ) : Notification()

    data class CommentNotification(
        override val id: String,
        override val createdAt: Instant,
        override val notificationType: NotificationType,
        override val user: User?,
        override val video: Video,
        override val status: NotificationStatus,
        val comment: Comment.PersistedComment,
        val transcript: Transcript?
    ) : Notification()

    /**
     * Like CommentNotification, but it also carries optional content text alongside the comment
     * and transcript.
     */
    data class ReplyNotification(
        override val id: String,
        override val createdAt: Instant,
        override val notificationType: NotificationType,
        override val user: User?,
        override val video: Video,
        override val status: NotificationStatus,
        val content: String?,
        val comment: Comment.PersistedComment,
        val transcript: Transcript?
    ) : Notification()

    data class VideoFirstViewNotification(
        override val id: String,
        override val createdAt: Instant,
        override val notificationType: NotificationType,
        override val user: User?,
        override val video: Video,
        override val status: NotificationStatus
    ) : Notification()

    data class SpaceContentNotification(
        override val id: String,
        override val createdAt: Instant,
        override val notificationType: NotificationType,
        override val user: User?,
        override val video: Video,
        override val status: NotificationStatus,
        val spaceName: String?,
        val defaultTitle: String?
    ) : Notification()

    /**
     * Unlike in SpaceContentNotification, defaultTitle is non-null here.
     */
    data class DefaultNotification(
        override val id: String,
        override val createdAt: Instant,
        override val notificationType: NotificationType,
        override val user: User?,
        override val video: Video,
        override val status: NotificationStatus,
        val defaultTitle: String
    ) : Notification()

    /**
     * Alias is the only non-null field here, so id and timestamp may both be absent.
     */
    data class Reaction(
        val id: String?,
        val timestampInSeconds: Int?,
        val alias: String,
        val transcript: Transcript?
    )

    /**
     * Content is required, but the timestamp may be missing.
     */
    data class Transcript(
        val timestampInSeconds: Int?,
        val content: String
    )

    data class User(
        val id: String?,
        val name: String?,
        val avatar: String?
    )

    data class Video(
        val id: String?,
        val name: String?,
        val thumbnailUrl: String?
    )
}
