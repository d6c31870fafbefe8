package com.rennonix.comments.ui.input

/**
 * Builds a [CommentInputViewModel] for the initial state Mavericks hands in.
 */
internal interface CommentInputViewModelFactory {
    fun create(initialState: CommentInputViewState): CommentInputViewModel
}
