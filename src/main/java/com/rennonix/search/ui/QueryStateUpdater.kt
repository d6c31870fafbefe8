/*
 * State reducer that replaces only the query in a copy of the view state.
 */
package com.rennonix.search.ui

internal class QueryStateUpdater(private val query: String) : Function1<SearchViewState, SearchViewState> {
    override fun invoke(p1: SearchViewState): SearchViewState {
        return p1.copy(query = query)
    }
}
