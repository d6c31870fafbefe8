/*
 * Binds a retry handler to one comment, so invoking it retries by that comment's id.
 */
package com.rennonix.comments.ui.threads

class RetryClickLambda(
    private val onRetry: (commentId: String) -> Unit,
    private val comment: SingleCommentViewState,
) : () -> Unit {
    override fun invoke() {
        onRetry(comment.commentId)
    }
}
