package com.rennonix.reactions.ui

class LoadEmojisCoroutine(private val viewModel: ReactionsViewModel) {
    /*
        Reads from viewModel.emojiSource, which represents the data source information
        Writes to viewModel, which represents client interface information via new state
     */
    suspend operator fun invoke() {
        // Both values are read before setState, so the update applies what the source holds now.
        val emojisByCategory = viewModel.emojiSource.reactionsByCategory
        val reactionBarEmojis = viewModel.emojiSource.displayedReactions
        viewModel.updateState { currentState ->
            currentState.copy(emojisByCategory = emojisByCategory, reactionBarEmojis = reactionBarEmojis)
        }
    }
}
