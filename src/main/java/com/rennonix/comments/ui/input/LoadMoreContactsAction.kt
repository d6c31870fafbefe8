package com.rennonix.comments.ui.input

/**
 * Starts loading more results, and the returned Job is discarded here.
 */
private class LoadMoreContactsAction(
    private val viewModel: CommentInputViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreContactsSearchResults()
    }
}
