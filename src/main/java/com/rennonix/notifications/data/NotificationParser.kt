package com.rennonix.notifications.data

import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentId
import app.folders.NotificationNode
import graphql.NotificationStatus
import app.graphql.NotificationTrayType
import app.notifications.Notification2
import notifications.NotificationState
import app.notifications.NotificationType
import java.time.Instant

/**
 * Returns null when there is no video, when a type that needs a data map has none, or when an
 * unlisted type has no default title. Required fields read with a hard cast throw when they are
 * missing or of another type.
 */
fun NotificationNode.toNotification(): Notification2? {
    val video = video ?: return null

    return when (notificationType) {
        NotificationTrayType.reply,
        NotificationTrayType.replyCommentMention -> {
            val map = data as? Map<*, *> ?: return null
            Notification2.ReplyNotification(
                id = id,
                date = createdAt,
                type = parseType(notificationType),
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                action = content,
                comment = map.parseComment(),
                transcript = map.parseTranscript()
            )
        }
        NotificationTrayType.comment,
        NotificationTrayType.commentMention -> {
            val map = data as? Map<*, *> ?: return null
            Notification2.CommentNotification(
                id = id,
                date = createdAt,
                type = parseType(notificationType),
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                comment = map.parseComment(),
                transcript = map.parseTranscript()
            )
        }
        NotificationTrayType.vfv -> Notification2.VideoFirstViewNotification(
            id = id,
            date = createdAt,
            type = parseType(notificationType),
            user = user?.toActor(),
            video = video.toSource(),
            status = parseSource(status),
        )
        NotificationTrayType.reaction -> {
            // A missing or non-list "reactions" entry throws here. Only the individual entries are
            // filtered.
            val map = data as? Map<*, *> ?: return null
            Notification2.ReactionNotification(
                id = id,
                date = createdAt,
                type = parseType(notificationType),
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                reactions = (map["reactions"] as List<Map<*, *>>)
                    .mapNotNull {
                        // Reactions without an extended reaction are skipped.
                        val reaction = it["extended_reaction"] as? String
                            ?: return@mapNotNull null

                        Notification2.Reaction(
                            emoji = it["id"] as? String,
                            timestamp = it["time"] as? Int,
                            extendedReaction = reaction,
                            transcript = (it["transcript"] as? Map<*, *>)?.let {
                                (it["current"] as? Map<*, *>)?.let {
                                    Notification2.Transcript(
                                        timestamp = (it["ts"] as? Double)?.toInt(),
                                        transcript = it["value"] as String
                                    )
                                }
                            },
                        )
                    }
            )
        }
        NotificationTrayType.space_content_notification,
        NotificationTrayType.space_all_hands_content_notification -> {
            // Space notifications don't require data, so spaceName is simply null when absent. The
            // type is fixed rather than going through parseType.
            val spaceName = (data as? Map<*, *>)?.get("spaceName") as? String
            Notification2.SpaceContentNotification(
                id = id,
                date = createdAt,
                type = NotificationType.SPACE_CONTENT,
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                spaceName = spaceName,
                defaultTitle = defaultTitle,
            )
        }
        else -> {
            // Unrecognised types are kept only if they carry a default title.
            val defaultTitle = defaultTitle ?: return null
            Notification2.DefaultNotification(
                id = id,
                date = createdAt,
                type = NotificationType.DEFAULT,
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                defaultTitle = defaultTitle,
            )
        }
    }
}

/**
 * This matches by uppercased name, so status read maps to READ. valueOf throws
 * IllegalArgumentException if there is no matching constant.
 */
fun parseSource(status: NotificationStatus): NotificationState = NotificationState.valueOf(status.name.uppercase())

/**
 * Mention variants fold into their base type, so replyCommentMention becomes REPLY. Any other type
 * uses its own uppercased name.
 */
fun parseType(type: NotificationTrayType): NotificationType = NotificationType.valueOf(
    when (type) {
        NotificationTrayType.replyCommentMention -> "reply"
        NotificationTrayType.commentMention -> "comment"
        else -> type.name
    }.uppercase()
)

fun Map<*, *>.parseComment(): Comment.Reply {
    val commentPost = get("commentPost") as Map<*, *>

    // The "post:" prefix keeps top-level ids apart from "reply:" ids, so id 42 becomes "post:42".
    // A userId that isn't an Int yields null.
    return Comment.Reply(
        id = CommentId.from("post:" + commentPost["id"] as String),
        content = commentPost["content"] as String,
        timestamp = commentPost["timestamp"] as? Int,
        userSourceId = (commentPost["userId"] as? Int)?.toString(),
        authorName = commentPost["userName"] as String,
        authorAvatar = commentPost["avatar"] as? String,
        replies = parseReplies(get("replies") as? List<Map<*, *>> ?: emptyList()),
        date = Instant.parse(commentPost["createdAt"] as String)
    )
}

/**
 * This recurses through nested replies to any depth. A missing "replies" list ends the recursion.
 */
fun parseReplies(json: List<Map<*, *>>): List<Comment> =
    if (json.isEmpty()) emptyList() else json.map {
        Comment.Reply(
            id = CommentId.from("reply:" + it["id"] as String),
            content = it["content"] as String,
            timestamp = it["timestamp"] as? Int,
            userSourceId = (it["userId"] as? Int)?.toString(),
            authorName = it["userName"] as String,
            authorAvatar = it["avatar"] as? String,
            replies = parseReplies(it["replies"] as? List<Map<*, *>> ?: emptyList()),
            date = Instant.parse(it["createdAt"] as String)
        )
    }

/**
 * An absent transcript gives null, but a transcript without a String value throws.
 */
fun Map<*, *>.parseTranscript(): Notification2.Transcript? = (get("transcript") as? Map<*, *>)
    ?.let {
        Notification2.Transcript(
            timestamp = (it["ts"] as? Double)?.toInt(),
            transcript = it["value"] as String
        )
    }

fun NotificationNode.User.toActor() = Notification2.User(
    id = id,
    name = name,
    avatar = avatar,
)

fun NotificationNode.Video.toSource() = Notification2.Video(
    id = id,
    name = name,
    preview = enhancedVideo?.asRegularUserVideo?.thumbnails?.preview
)
