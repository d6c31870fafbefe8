/*
 * Turns a successful comments query into a FetchResult. The result is a list of top-level server
 * comments, each carrying its valid replies, or else Empty or Failure depending on which video
 * variant the server returned. isValid gates every comment and reply, logging and dropping any
 * that lacks a user name, text or creation time, so the checkNotNull calls after it do not fail on
 * those fields.
 */
package com.rennonix.comments.data

import com.rennonix.android.GetCommentsQuery
import com.rennonix.api.ApiResult
import app.folders.CommentFields
import java.time.Instant
import timber.log.Timber

fun ApiResult.Success<GetCommentsQuery.Data>.mapResponse(): CommentsWebService.FetchResult {
    // A null comments field is reported as a failure, not as an empty list.
    val comments = value.comments ?: return CommentsWebService.FetchResult.Failure(
        Throwable("Received null data from server")
    )

    val regularComments = comments.asRegularUserVideo

    // Only the regular video variant yields comments; comments that fail isValid are dropped
    // through mapNotNull.
    if (regularComments != null) {
        return CommentsWebService.FetchResult.Success(
            regularComments.videoComments.mapNotNullTo(ArrayList<Comment>()) { videoComment ->
                val fields = videoComment.fragments.commentFields
                // Top-level ids are built as "post:" plus the server id, giving a server CommentId
                // whose value is, for example, "post:42". Replies use "reply:", so the two kinds
                // never share a value.
                fields.takeIf { it.isValid() }?.let {
                    Comment.PersistedComment(
                        id = CommentId.ofServer("post:${it.id}"),
                        textContent = checkNotNull(fields.textContent),
                        videoTimestampInSecs = fields.time_stamp ?: 0,
                        userId = fields.user_id?.toString(),
                        userName = checkNotNull(fields.user_name),
                        avatarUrl = fields.avatar?.thumb,
                        childComments = videoComment.childrenComments?.filterNotNull()?.mapNotNull { child ->
                            val childFields = child.fragments.commentFields
                            // Replies get no video timestamp and no children of their own. A null
                            // children list from the server becomes an empty list, and null
                            // entries are filtered out first.
                            childFields.takeIf { it.isValid() }?.let {
                                Comment.PersistedComment(
                                    id = CommentId.ofServer("reply:${it.id}"),
                                    textContent = checkNotNull(childFields.textContent),
                                    videoTimestampInSecs = null,
                                    userId = childFields.user_id?.toString(),
                                    userName = checkNotNull(childFields.user_name),
                                    avatarUrl = childFields.avatar?.thumb,
                                    childComments = emptyList(),
                                    createdAt = childFields.createdAt as Instant
                                )
                            }
                        } ?: emptyList(),
                        createdAt = fields.createdAt as Instant
                    )
                }
            }
        )
    } else if (comments.asPrivateVideo == null) {
        // Neither a regular nor a private video variant was returned, so there is nothing to show.
        return CommentsWebService.FetchResult.Empty
    } else {
        // A private video is reported as a failure.
        return CommentsWebService.FetchResult.Failure(
            Throwable("Received null video from server")
        )
    }
}

/**
 * The checks run in order and return at the first missing field, so only that field is logged.
 */
fun CommentFields.isValid(): Boolean {
    if (user_name == null) {
        Timber.e("Received null username from server. Skipping comment.")
        return false
    }
    if (textContent == null) {
        Timber.e("Received null text content from server. Skipping comment.")
        return false
    }
    if (createdAt == null) {
        Timber.e("Received null created at from server. Skipping comment.")
        return false
    }
    return true
}
