package com.rennonix.search.ui

import app.config.UrlResolver
import app.support.CommonUtils
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.findDependencies
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.RelativeTimeFormatters
import com.rennonix.i18n.StringResources
import com.rennonix.paging.PagingViewState
import com.rennonix.search.SearchDependencies
import com.rennonix.search.data.SearchRepository
import com.rennonix.usermanagement.UserAccount
import kotlinx.coroutines.launch

/**
 * Drives video and folder search, each with its own paging state, plus the recent-searches list.
 */
internal class SearchViewModel(
    initialState: SearchViewState,
    val searchRepository: SearchRepository,
    val cdnURLResolver: UrlResolver,
    private val resources: StringResources,
    private val userProfile: UserAccount,
    private val dateTimePresenter: InstantFormatter = RelativeTimeFormatters.createRelativeTimeFormatter(resources)
) : MavericksViewModel<SearchViewState>(initialState) {
    /**
     * Only the video search records recents, because folder queries never reach
     * onNewRecentAvailable.
     */
    private val videosPaging =
            CommonUtils.createSearchState(
                    viewModelScope,
                    pagerFactory = ::createVideosSearchResultsPagerFor,
                    onPagingViewStateAvailable = ::onVideosPagingViewStateAvailable,
                    onNewRecentAvailable = ::onNewRecentAvailable,
            )

    private val foldersPaging =
            CommonUtils.createSearchState(
                    viewModelScope,
                    pagerFactory = ::createFolderSearchResultsPagerFor,
                    onPagingViewStateAvailable = ::onFoldersPagingViewStateAvailable,
            )

    init {
        // Both searches are reset on construction so each starts from a cleared state.
        videosPaging.clearSearch()
        foldersPaging.clearSearch()

        // Recents load asynchronously, so until this finishes the state keeps whatever
        // recentSearches the initial state held.
        viewModelScope.launch {
            val recents = searchRepository.getRecentSearches()
            setState { copy(recentSearches = recents) }
        }
    }

    private fun createVideosSearchResultsPagerFor(query: String) =
            VideoSearchResultsPager(
                    viewModelScope,
                    searchRepository,
                    cdnURLResolver,
                    resources,
                    dateTimePresenter,
                    query,
            )

    private fun onVideosPagingViewStateAvailable(pagingState: PagingViewState) {
        setState { copy(videosPagingViewState = pagingState) }
    }

    /**
     * The save runs in viewModelScope and is cancelled if the view model is cleared before it
     * finishes.
     */
    private fun onNewRecentAvailable(query: String) =
            viewModelScope.launch { searchRepository.addRecentSearch(query) }

    private fun createFolderSearchResultsPagerFor(query: String) =
            FoldersSearchResultsPager(viewModelScope, searchRepository, resources, query, userProfile)

    private fun onFoldersPagingViewStateAvailable(pagingState: PagingViewState) {
        setState { copy(foldersPagingViewState = pagingState) }
    }

    companion object
        : MavericksViewModelFactory<SearchViewModel, SearchViewState> {
        override fun create(viewModelContext: ViewModelContext, state: SearchViewState): SearchViewModel {
            val activity = viewModelContext.activity
            // The cast throws ClassCastException if the activity's dependencies are not
            // SearchDependencies.
            val appModule = activity.findDependencies() as SearchDependencies

            // The formatter is passed explicitly, which replaces the constructor default built
            // from resources.
            return appModule.viewModelFactory()
                    .create(
                            initialState = state,
                            dateTimePresenter =
                                    RelativeTimeFormatters.createRelativeTimeFormatter(
                                            appModule.resources()
                                    ),
                    )
        }
    }
}
