/*
 * Returns a view state's identifying value: the thread comment id for comment threads, or the
 * reaction id for reactions.
 */
package com.rennonix.activityfeed

import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.reactions.ui.ReactionViewState

internal object ViewStateValueSelector : (Any) -> Any {
    override fun invoke(viewState: Any): Any {
        // Any other type throws IllegalArgumentException, so lists given here may hold only these
        // two kinds.
        return when (viewState) {
            is CommentThreadViewState -> viewState.threadCommentId
            is ReactionViewState -> viewState.reactionId
            else -> throw IllegalArgumentException("Unsupported view state type")
        }
    }
}
