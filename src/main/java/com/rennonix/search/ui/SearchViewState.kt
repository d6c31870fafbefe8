/*
 * Immutable Mavericks state for the search screen, holding paged video and folder results, query,
 * page mode, recent searches and display flags; every field has a default.
 */
package com.rennonix.search.ui

import com.airbnb.mvrx.MavericksState
import com.rennonix.paging.PagingState

data class SearchViewState(
    val videosResultsViewState: PagingState<VideoSearchResultViewState> = PagingState.Empty,
    val foldersResultsViewState: PagingState<FolderSearchResultViewState> = PagingState.Empty,
    val query: String = "",
    val searchPageState: SearchState = SearchState.INITIAL,
    val showCancelButton: Boolean = false,
    val showLoadingSpinner: Boolean = false,
    val recentSearches: List<String> = emptyList(),
    val activeSearchType: SearchType = SearchType.VIDEOS,
) : MavericksState
