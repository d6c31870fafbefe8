package com.rennonix.comments.ui.input

/**
 * Passes the fragment to b_2.f first, and only then dismisses the input.
 */
private class RecordingSetupAction(private val fragment: CommentInputFragment) : () -> Unit {
    override fun invoke() {
        io.sentry.config.b_2.f(fragment)
        fragment.dismissInput()
    }
}
