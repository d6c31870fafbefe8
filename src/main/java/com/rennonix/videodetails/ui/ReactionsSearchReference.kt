/*
 * Exposes a ReactionsViewModel as a String callback that looks up matching reactions in its
 * repository and stores them in view-model state.
 */
package com.rennonix.videodetails.ui

import com.rennonix.reactions.ui.ReactionsViewModel
import com.rennonix.reactions.ui.SearchResultsStateUpdate

// Function reference to the reactions view model's emoji search.
internal class ReactionsSearchReference(
    private val receiver: ReactionsViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val emoji = receiver.emojiSource.reactionRepository.findReactions(p1)
        // Results go only into state, so the caller gets nothing back.
        receiver.updateState(SearchResultsStateUpdate(emoji))
    }
}
