/*
 * State reducer that switches the active search type in a copy of the view state, leaving other
 * fields unchanged.
 */
package com.rennonix.search.ui

internal class SearchTypeStateUpdater(private val searchType: SearchType) : Function1<SearchViewState, SearchViewState> {
    override fun invoke(p1: SearchViewState): SearchViewState {
        return p1.copy(activeSearchType = searchType)
    }
}
