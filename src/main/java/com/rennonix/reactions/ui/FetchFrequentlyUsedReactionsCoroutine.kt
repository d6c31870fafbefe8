package com.rennonix.reactions.ui

// Collects the frequently used reactions from the repository and pushes them into the view model state
class FetchFrequentlyUsedReactionsCoroutine(private val viewModel: ReactionsViewModel) {
    suspend operator fun invoke() {
        // Suspends while the flow keeps emitting, and each emission pushes a new state.
        viewModel.reactionsRepository.frequentlyUsedReactions().collect(
            FrequentlyUsedReactionsCollector(viewModel)
        )
    }
}
