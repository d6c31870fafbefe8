package com.rennonix.comments.ui.threads

/**
 * The comment threads of a video, each a top comment with its replies.
 */
data class CommentsViewState(val comments: ArrayList<CommentThreadViewState>)
