package com.rennonix.reactions.ui

import com.rennonix.reactions.data.Emoji

// A lambda containing logic to update the UI state with search results
class SearchResultsStateUpdate(private val newSearchResults: List<Emoji>) : (ReactionBarState) -> ReactionBarState {
    override fun invoke(stateBeforeUpdate: ReactionBarState): ReactionBarState {
        // Only the search results are replaced; every other state field is carried over.
        return stateBeforeUpdate.copy(emojiSearchResults = newSearchResults)
    }
}
