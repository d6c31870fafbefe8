/*
 * Turns GraphQL notification nodes into app Notification models, choosing the subclass by tray
 * type. toNotification returns null in three cases: the node has no video, a type that needs a
 * data map lacks one, or the fallback case has no default title. The data-map helpers read untyped
 * maps. They hard-cast required keys, which throws when a key is missing or has the wrong type,
 * and safe-cast optional ones. parseType and parseSource map enums by uppercasing constant names.
 */
package com.rennonix.notifications.data

import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentId
import app.folders.NotificationNode
import app.graphql.NotificationStatus
import app.graphql.NotificationTrayType
import app.notifications.Notification
import app.notifications.NotificationStatus as NotificationState
import app.notifications.NotificationType
import java.time.Instant

fun NotificationNode.toNotification(): Notification? {
    // Every notification kind requires a video. A node without one is dropped.
    val video = video ?: return null

    return when (notificationType) {
        NotificationTrayType.reply,
        NotificationTrayType.replyCommentMention -> {
            // Reply and mention-reply nodes need a data map for the comment and transcript. If the
            // map is absent, the whole notification becomes null.
            val map = data as? Map<*, *> ?: return null
            Notification.ReplyNotification(
                id = id,
                createdAt = createdAt,
                notificationType = parseType(notificationType),
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                content = content,
                comment = map.parseComment(),
                transcript = map.parseTranscript()
            )
        }
        NotificationTrayType.comment,
        NotificationTrayType.commentMention -> {
            val map = data as? Map<*, *> ?: return null
            Notification.CommentNotification(
                id = id,
                createdAt = createdAt,
                notificationType = parseType(notificationType),
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                comment = map.parseComment(),
                transcript = map.parseTranscript()
            )
        }
        // First-view notifications carry no data payload, so no map is checked.
        NotificationTrayType.vfv -> Notification.VideoFirstViewNotification(
            id = id,
            createdAt = createdAt,
            notificationType = parseType(notificationType),
            user = user?.toActor(),
            video = video.toSource(),
            status = parseSource(status),
        )
        // Unlike the comment types, an absent "reactions" list is not handled softly. The hard
        // cast throws instead of returning null.
        NotificationTrayType.reaction -> {
            val map = data as? Map<*, *> ?: return null
            Notification.ReactionNotification(
                id = id,
                createdAt = createdAt,
                notificationType = parseType(notificationType),
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                reactions = ArrayList((map["reactions"] as List<Map<*, *>>)
                    .mapNotNull {
                        // Reactions without an extended reaction are skipped.
                        val reaction = it["extended_reaction"] as? String
                            ?: return@mapNotNull null

                        // The reaction time is read only when it is an Int, so any other numeric
                        // type becomes null. The transcript is nested one level deeper, under
                        // "current".
                        Notification.Reaction(
                            id = it["id"] as? String,
                            timestampInSeconds = it["time"] as? Int,
                            alias = reaction,
                            transcript = (it["transcript"] as? Map<*, *>)?.let {
                                (it["current"] as? Map<*, *>)?.let {
                                    // The timestamp is truncated rather than rounded, so 12.9
                                    // becomes 12.
                                    Notification.Transcript(
                                        timestampInSeconds = (it["ts"] as? Double)?.toInt(),
                                        content = it["value"] as String
                                    )
                                }
                            },
                        )
                    })
            )
        }
        NotificationTrayType.space_content_notification,
        NotificationTrayType.space_all_hands_content_notification -> {
            // spaceName is optional, and a missing map simply yields null. Both space tray types
            // collapse to SPACE_CONTENT.
            val spaceName = (data as? Map<*, *>)?.get("spaceName") as? String
            Notification.SpaceContentNotification(
                id = id,
                createdAt = createdAt,
                notificationType = NotificationType.SPACE_CONTENT,
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                spaceName = spaceName,
                defaultTitle = defaultTitle,
            )
        }
        else -> {
            // The default title shadows the node's nullable one. Nodes of unlisted types are kept
            // only when they have a title.
            val defaultTitle = defaultTitle ?: return null
            Notification.DefaultNotification(
                id = id,
                createdAt = createdAt,
                notificationType = NotificationType.DEFAULT,
                user = user?.toActor(),
                video = video.toSource(),
                status = parseSource(status),
                defaultTitle = defaultTitle,
            )
        }
    }
}

/**
 * The GraphQL constant's name, uppercased, must match a constant of the app enum, or valueOf
 * throws IllegalArgumentException.
 */
fun parseSource(status: NotificationStatus): NotificationState = NotificationState.valueOf(status.name.uppercase())

/**
 * Mention variants fold into their base kinds: replyCommentMention becomes REPLY and
 * commentMention becomes COMMENT. Every other type keeps its own name, uppercased.
 */
fun parseType(type: NotificationTrayType): NotificationType = NotificationType.valueOf(
    when (type) {
        NotificationTrayType.replyCommentMention -> "reply"
        NotificationTrayType.commentMention -> "comment"
        else -> type.name
    }.uppercase()
)

/**
 * The top-level comment id gets the prefix "post:", while replies get "reply:". The cast binds
 * before the concatenation, so "id" must itself be a String. A missing "commentPost" throws.
 */
fun Map<*, *>.parseComment(): Comment.PersistedComment {
    val commentPost = get("commentPost") as Map<*, *>

    return Comment.PersistedComment(
        id = CommentId.ofServer("post:" + commentPost["id"] as String),
        textContent = commentPost["content"] as String,
        videoTimestampInSecs = commentPost["timestamp"] as? Int,
        userId = (commentPost["userId"] as? Int)?.toString(),
        userName = commentPost["userName"] as String,
        avatarUrl = commentPost["avatar"] as? String,
        childComments = parseReplies(get("replies") as? List<Map<*, *>> ?: emptyList()),
        createdAt = Instant.parse(commentPost["createdAt"] as String)
    )
}

/**
 * Recurses through nested "replies" to any depth. A missing or empty list ends the recursion.
 */
fun parseReplies(json: List<Map<*, *>>): List<Comment> =
    if (json.isEmpty()) emptyList() else json.map {
        Comment.PersistedComment(
            id = CommentId.ofServer("reply:" + it["id"] as String),
            textContent = it["content"] as String,
            videoTimestampInSecs = it["timestamp"] as? Int,
            userId = (it["userId"] as? Int)?.toString(),
            userName = it["userName"] as String,
            avatarUrl = it["avatar"] as? String,
            childComments = parseReplies(it["replies"] as? List<Map<*, *>> ?: emptyList()),
            createdAt = Instant.parse(it["createdAt"] as String)
        )
    }

/**
 * The transcript is optional. Once it is present, its "value" is required and the timestamp is
 * truncated to whole seconds.
 */
fun Map<*, *>.parseTranscript(): Notification.Transcript? = (get("transcript") as? Map<*, *>)
    ?.let {
        Notification.Transcript(
            timestampInSeconds = (it["ts"] as? Double)?.toInt(),
            content = it["value"] as String
        )
    }

fun NotificationNode.User.toActor() = Notification.User(
    id = id,
    name = name,
    avatar = avatar,
)

/**
 * The thumbnail is null when any link in the enhancedVideo chain is missing.
 */
fun NotificationNode.Video.toSource() = Notification.Video(
    id = id,
    name = name,
    thumbnailUrl = enhancedVideo?.asRegularUserVideo?.thumbnails?.default
)
