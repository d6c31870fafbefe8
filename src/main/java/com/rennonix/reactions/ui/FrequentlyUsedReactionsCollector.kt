package com.rennonix.reactions.ui

import kotlinx.coroutines.flow.FlowCollector

/*
This class is a FlowCollector that updates the ReactionsViewModel's UI state with the most frequently used emojis.

The purpose of this class is to:
- Listen for emissions from a Flow of frequently used emoji names.
- For each emission, map emoji names to Emoji objects using the emoji source.
- Update the 'reactionsByCategory' and 'displayedReactions' in the emoji source with the new frequently used reactions (appending them once, capped at 25 entries).
- Build a new ReactionBarState with updated emojis by category and displayed reactions.
- Apply the new state to the ViewModel using setState.
*/

class FrequentlyUsedReactionsCollector(private val viewModel: ReactionsViewModel): FlowCollector<List<String>> {
    override suspend fun emit(frequentlyUsedEmojiNames: List<String>) {
        val emojiSource = viewModel.emojiSource
        val repo = emojiSource.reactionRepository
        // Names with no matching reaction type are dropped, so a list of only unknown names counts
        // as empty.
        val frequentlyUsedEmojis = frequentlyUsedEmojiNames.mapNotNull { repo.findReactionType(it) }

        if (frequentlyUsedEmojis.isNotEmpty()) {
            // Update frequently used; the first time, also include them in displayed reactions
            emojiSource.reactionsByCategory = mapOf("FREQUENTLY USED" to frequentlyUsedEmojis) + repo.getEntries()
            // The flag makes the merge happen once; later emissions only refresh the category.
            if (!emojiSource.isExpanded) {
                // Example: 20 displayed plus 10 new with 3 repeats gives 27 distinct, cut to 25.
                emojiSource.displayedReactions = (emojiSource.displayedReactions + frequentlyUsedEmojis).distinct().take(25)
                emojiSource.isExpanded = true
            }
        }

        // State is pushed even when nothing matched, re-sending the current source values.
        val stateEmojis = emojiSource.reactionsByCategory
        val reactions = emojiSource.displayedReactions
        viewModel.updateState(SetEmojisLambda(stateEmojis, reactions))
    }
}
