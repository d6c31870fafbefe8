/*
 * Copies the view state into active-search mode with the cancel button visible.
 */
package com.rennonix.search.ui

object SetActiveSearchState : (SearchViewState) -> SearchViewState {
    override fun invoke(viewState: SearchViewState): SearchViewState {
        return viewState.copy(searchPageState = SearchState.ACTIVE_SEARCH, showCancelButton = true)
    }
}
