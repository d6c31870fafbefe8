/*
 * Saves one video's comments as a single PersistedCommentsEntity row, with the list stored as JSON
 * text.
 */
package com.rennonix.comments.data.internal

import com.rennonix.comments.data.Comment
import app.commondb.dao.PendingCommentQueries
import app.commondb.dao.PersistedCommentsEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class PersistCommentsReference(private val persistComments: PendingCommentQueries) {

    suspend operator fun invoke(videoId: String, comments: List<Comment.PersistedComment>, isOfflineWrite: Boolean) {
        // The comments become one JSON array string (an empty list gives an empty array), and
        // isOfflineWrite is stored unchanged beside it.
        persistComments.persistComments(
            PersistedCommentsEntity(
                videoId,
                Json.encodeToString(ListSerializer(Comment.PersistedComment.serializer()), comments),
                isOfflineWrite
            )
        )
    }
}
