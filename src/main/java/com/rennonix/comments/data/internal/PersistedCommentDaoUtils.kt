/*
 * Reads and writes a video's cached comment list as one JSON string in a PersistedCommentsEntity
 * row, together with its offline flag. getComments and saveComments use the same ListSerializer,
 * so stored rows decode back into the same list.
 */
package com.rennonix.comments.data.internal

import app.commondb.dao.PendingCommentQueries
import app.commondb.dao.PersistedCommentsEntity
import com.rennonix.comments.data.Comment
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Returns null when updateText finds no row for the video. A stored string that does not fit the
 * serializer makes the default Json throw instead.
 */
suspend fun PendingCommentQueries.getComments(videoId: String): List<Comment.PersistedComment>? {
    return updateText(videoId)
        ?.let {
            Json.decodeFromString(
                ListSerializer(Comment.PersistedComment.serializer()),
                it.comments
            )
        }
}

/**
 * Null again means no row; otherwise the row's offline mark is returned.
 */
suspend fun PendingCommentQueries.isOffline(videoId: String): Boolean? {
        return updateText(videoId)?.offline
}

/**
 * Stores the video's comments as JSON, with the given offline mark.
 */
suspend fun PendingCommentQueries.saveComments(
    videoId: String,
    comments: List<Comment.PersistedComment>,
    offline: Boolean,
) {
    persistComments(
        PersistedCommentsEntity(
            videoId = videoId,
            comments = Json.encodeToString(ListSerializer(Comment.PersistedComment.serializer()), comments),
            offline = offline,
        )
    )
}
