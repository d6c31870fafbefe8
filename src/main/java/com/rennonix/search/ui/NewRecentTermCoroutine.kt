/*
 * Suspend wrapper that saves one term to the repository's recent searches.
 */
package com.rennonix.search.ui

class NewRecentTermCoroutine(private val viewModel: SearchViewModel, private val term: String) {
    suspend operator fun invoke() = viewModel.searchRepository.saveRecentSearch(term)
}
