/*
 * Replaces only the recent searches list in a copied view state, leaving the other fields
 * unchanged.
 */
package com.rennonix.search.ui

class SetRecentSearchesState(private val recentSearches: List<String>) :
    (SearchViewState) -> SearchViewState {
    override fun invoke(viewState: SearchViewState): SearchViewState {
        return viewState.copy(recentSearches = recentSearches)
    }
}
