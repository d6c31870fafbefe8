/*
 * Pairs a suspend entry point with a private collector: the repository's recent-search flow is
 * collected, and each emitted list replaces recentSearches in the view model's state through
 * updateState.
 */
package com.rennonix.search.ui

import kotlinx.coroutines.flow.FlowCollector

internal class FetchRecentSearchesCoroutine(private val viewModel: SearchViewModel) {

    /**
     * Collects the recent searches and writes them into the view state.
     */
    suspend operator fun invoke() {
        // collect suspends for as long as the flow runs, so the caller stays busy until the flow
        // completes or the coroutine is cancelled.
        viewModel.searchRepository.observeRecentSearches().collect(RecentSearchesCollector(viewModel))
    }

    private class RecentSearchesCollector(private val viewModel: SearchViewModel) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            viewModel.updateState { copy(recentSearches = value) }
        }

    }
}
