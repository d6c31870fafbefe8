/*
 * Copies the view state back to the initial mode and hides the cancel button.
 */
package com.rennonix.search.ui

object SetInitialState : (SearchViewState) -> SearchViewState {
    override fun invoke(viewState: SearchViewState): SearchViewState {
        return viewState.copy(searchPageState = SearchState.INITIAL, showCancelButton = false)
    }
}
