package com.rennonix.comments.ui.input

/**
 * Keeps content and matches and only sets insertAtMention to null.
 */
internal object ClearInputReducer: (CommentInputViewState) -> CommentInputViewState {
    override fun invoke(state: CommentInputViewState): CommentInputViewState =
        state.copy(insertAtMention = null)
}
