/*
 * Forwards each typed query to the view model's debounced contact search.
 */
package com.rennonix.comments.ui.input

private class SearchQueryHandler(
    private val viewModel: CommentInputViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onContactQueryChanged(value)
    }
}
