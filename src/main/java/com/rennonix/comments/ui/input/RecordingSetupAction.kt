/*
 * Zero-argument callback that calls dismiss on the comment input fragment.
 */
package com.rennonix.comments.ui.input

/**
 * Closes the input sheet.
 */
internal class RecordingSetupAction(private val fragment: CommentInputFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
