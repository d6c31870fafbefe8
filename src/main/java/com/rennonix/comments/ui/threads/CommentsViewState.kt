package com.rennonix.comments.ui.threads

/**
 * A flat list of comments, with no thread id or reply flag.
 */
data class CommentsViewState(val comments: ArrayList<SingleCommentViewState>)
