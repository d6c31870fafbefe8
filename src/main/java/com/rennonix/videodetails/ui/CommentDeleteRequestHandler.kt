/*
 * Callback that marks a comment as pending deletion by storing its id in a shared Compose
 * MutableState.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.MutableState

class CommentDeleteRequestHandler(private val commentIdToBeDeletedState: MutableState<String?>) : (String) -> Unit {
    override fun invoke(commentId: String) {
        // A later request overwrites any id still stored, so the last call wins.
        this.commentIdToBeDeletedState.value = commentId
    }
}
