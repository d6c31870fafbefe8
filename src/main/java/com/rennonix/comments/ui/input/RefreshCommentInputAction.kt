/*
 * Invoking it passes the fragment to io.sentry.config.b_2.f, then refreshes the comment input.
 */
package com.rennonix.comments.ui.input

class RefreshCommentInputAction(private val receiver: CommentInputFragment) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            io.sentry.config.b_2.f(this)
            refreshCommentInput()
        }
    }
}
