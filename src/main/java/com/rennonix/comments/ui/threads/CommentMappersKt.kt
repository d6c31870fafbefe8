/*
 * Maps a pending or persisted comment into the view state for one comment row, and tells whether a
 * comment belongs to the signed-in user. Pending comments take their author, avatar and time from
 * the viewing user and the current clock. Persisted comments take these from their own stored
 * fields.
 */
package com.rennonix.comments.ui.threads

import app.config.UrlResolver
import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.Comment.PendingComment
import com.rennonix.comments.data.Comment.PersistedComment
import com.rennonix.i18n.InstantFormatter
import com.rennonix.usermanagement.UserAccount
import java.time.Instant

fun Comment.toCommentViewState(
    canDelete: Boolean,
    isModerator: Boolean,
    viewingUserId: String?,
    viewingUserDisplayName: String,
    avatarUrl: String?,
    cdnURLResolver: UrlResolver,
    dateTimePresenter: InstantFormatter,
): SingleCommentViewState {
    // Either permission shows the same delete or flag option, and the view state does not record
    // which one granted it.
    val deleteOrFlagOptionAvailable = canDelete || isModerator

    val singleCommentViewState =
        when (val comment = this) {
            is PendingComment -> {
                val commentId = comment.id.toString()
                // A pending comment uses the avatar passed in for the viewer, and a null or blank
                // URL gives a null avatar instead of a resolved CDN address.
                val resolvedAvatarURL = avatarUrl?.let { url -> if(url.isNotBlank()) { cdnURLResolver.resolve(url).toString() } else null }
                // A pending comment has no stored creation time, so it shows the time at which
                // this mapper runs.
                val timePosted = dateTimePresenter.format(Instant.now())
                val postingState = comment.state
                // FAILED sets both the error flag and the retry flag, POSTING sets only isPosting,
                // and any other state leaves all three false.
                val isFailedToPostError = postingState == PendingComment.State.FAILED
                val isPosting = postingState == PendingComment.State.POSTING
                val retryError = postingState == PendingComment.State.FAILED
                SingleCommentViewState(commentId, viewingUserId, viewingUserDisplayName, comment.videoTimestampInSecs, comment.textContent, resolvedAvatarURL, timePosted, deleteOrFlagOptionAvailable, isFailedToPostError, isPosting, retryError)
            }
            is PersistedComment -> {
                val commentId = comment.id.toString()
                val resolvedAvatarURL = comment.avatarUrl?.let { url -> if(url.isNotBlank()) { cdnURLResolver.resolve(url).toString() } else null }
                val timePosted = dateTimePresenter.format(comment.createdAt)
                // Persisted comments never show posting progress or a failure.
                val isFailedToPostError = false
                val isPosting = false
                val retryError = false
                SingleCommentViewState(commentId, comment.userId, comment.userName, comment.videoTimestampInSecs, comment.textContent, resolvedAvatarURL, timePosted, deleteOrFlagOptionAvailable, isFailedToPostError, isPosting, retryError)
            }
        }
    return singleCommentViewState
}

fun Comment.isOwnComment(user: UserAccount?): Boolean {
    // With no signed-in user, no comment counts as the viewer's own.
    if(user == null) {
        return false
    }

    // Every pending comment counts as the viewer's own, which matches the mapper attributing
    // pending comments to the viewing user. Persisted comments compare user ids.
    return when (val comment = this) {
        is PendingComment -> true
        is PersistedComment -> user.userId == comment.userId
    }
}
