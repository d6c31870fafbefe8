/*
 * Forwards each text change to the view model's onContentChanged.
 */
package com.rennonix.comments.ui.input

private class CommentTextChangeListener(
    private val viewModel: CommentInputViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onContentChanged(value)
    }
}
