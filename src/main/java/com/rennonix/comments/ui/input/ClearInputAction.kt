/*
 * Zero-argument callback that forwards to the view model's clearInput.
 */
package com.rennonix.comments.ui.input

private class ClearInputAction(private val viewModel: CommentInputViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearInput()
    }
}
