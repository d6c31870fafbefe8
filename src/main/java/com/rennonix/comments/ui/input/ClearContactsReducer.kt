/*
 * Reducer used by clearContacts that empties the mention matches and hides their list, leaving
 * other fields unchanged.
 */
package com.rennonix.comments.ui.input

internal object ClearContactsReducer : (CommentInputViewState) -> CommentInputViewState {
    override fun invoke(it: CommentInputViewState): CommentInputViewState = it.copy(
        atMentionContactMatches = emptyList(),
        showAtMentionContactMatches = false
    )
}
