/*
 * State reducer that stores folder paging state in the view state, turning the loading spinner on
 * only while that state is Initial.
 */
package com.rennonix.search.ui

import com.rennonix.paging.PagingState

internal class PagingStateUpdater(private val pagingViewState: PagingState<FolderSearchResultViewState>) :
    Function1<SearchViewState, SearchViewState> {
    override fun invoke(p1: SearchViewState): SearchViewState {
        return p1.copy(
            foldersResultsViewState = pagingViewState,
            showLoadingSpinner = pagingViewState is PagingState.Initial
        )
    }
}
