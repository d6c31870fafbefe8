/*
 * Suspending extension that sends a reply through commentsRepository, then sets a success or
 * failure toast and hides the details sheet only on success.
 */
package com.rennonix.notificationslist.ui

import com.rennonix.android.R
import com.rennonix.comments.data.CommentId

internal suspend fun NotificationsViewModel.replyToComment(
    videoId: String,
    commentText: String,
    parentCommentId: String
) {
    // Comparing with true means only a true result counts as success.
    val success = commentsRepository.editComment(videoId, commentText, CommentId.parse(parentCommentId)) == true
    val message: String = if (success) resources.getString(R.string.reply_sent) else resources.getString(R.string.failed_to_add_comment)

    updateState {
        copy(
            toastMessage = message,
            hideNotificationDetailsBottomSheet = success
        )
    }
}
