package com.rennonix.videodetails.ui

import com.rennonix.android.R

/**
 * Passes the comment text and second to commentsRepository.loadComments and sets a toast message
 * in the state only when that call returns false.
 */
internal suspend fun VideoDetailsViewModel.newComment(timestampInSecs: Int, commentText: String) {
    val success = commentsRepository.loadComments(
        videoId, timestampInSecs, commentText
    )

    if (!success) {
        updateState {
            copy(toastMessage = resources.getString(R.string.failed_to_add_comment))
        }
    }
}
