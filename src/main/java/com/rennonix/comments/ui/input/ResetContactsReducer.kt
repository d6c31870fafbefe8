/*
 * Reducer applied when a contact search fails; it empties the mention matches and hides their
 * list.
 */
package com.rennonix.comments.ui.input

internal object ResetContactsReducer : (CommentInputViewState) -> CommentInputViewState {
    override fun invoke(it: CommentInputViewState): CommentInputViewState = it.copy(
        atMentionContactMatches = emptyList(),
        showAtMentionContactMatches = false
    )
}
