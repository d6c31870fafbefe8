/*
 * Builds a ReactionsViewModel that starts from a given ReactionBarState.
 */
package com.rennonix.reactions.ui

interface ReactionBarViewModelFactory {
    fun create(initialState: ReactionBarState): ReactionsViewModel
}
