/*
 * Clears the repository's recent searches through the view model when invoked.
 */
package com.rennonix.search.ui

class ClearRecentsContinuation(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.searchRepository.clearRecentSearches()
    }
}
