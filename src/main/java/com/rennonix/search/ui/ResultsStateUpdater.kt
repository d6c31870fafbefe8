/*
 * State reducer that stores video paging state in the view state, setting the spinner flag true
 * only when that state is Initial.
 */
package com.rennonix.search.ui

import com.rennonix.paging.PagingState

internal class ResultsStateUpdater(private val pagingViewState: PagingState<VideoSearchResultViewState>) :
    Function1<SearchViewState, SearchViewState> {
    override fun invoke(p1: SearchViewState): SearchViewState {
        return p1.copy(
            videosResultsViewState = pagingViewState,
            showLoadingSpinner = pagingViewState is PagingState.Initial
        )
    }
}
