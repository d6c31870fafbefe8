/*
 * Holds the search screen's state and drives two searches, videos and folders, from one query.
 * Each query change is stored in state and handed to two debouncers, which build a pager per query
 * through the factory methods here and report paging states back to be reduced into state. Recent
 * searches are loaded, added and cleared by coroutines launched in viewModelScope, which are
 * cancelled when the view model is cleared. Instances come from the companion factory, which reads
 * dependencies from the hosting activity.
 */
package com.rennonix.search.ui

import app.config.UrlResolver
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.RelativeTimeFormatters
import com.rennonix.i18n.StringResources
import com.rennonix.paging.PagingState
import com.rennonix.search.SearchDependencies
import com.rennonix.search.data.SearchRepository
import com.rennonix.usermanagement.UserAccount
import kotlinx.coroutines.launch

/**
 * dateTimePresenter defaults to a relative-time formatter built from resources; the companion
 * factory passes one in explicitly.
 */
class SearchViewModel(
    initialState: SearchViewState,
    val searchRepository: SearchRepository,
    val cdnURLResolver: UrlResolver,
    private val resources: StringResources,
    private val userProfile: UserAccount,
    private val dateTimePresenter: InstantFormatter = RelativeTimeFormatters.createRelativeTimeFormatter(resources)
) : MavericksViewModel<SearchViewState>(initialState) {
    /** Lets this view model's own helpers in other files update the state (setState is protected). */
    internal fun updateState(reducer: SearchViewState.() -> SearchViewState) = setState(reducer)

    /**
     * For each query the debouncer makes a video pager and sends its paging states to
     * onVideosPagingViewStateAvailable; each query it reports through onQueryChanged is also saved
     * as a recent term.
     */
    internal val videosPaging: SearchActions<VideoSearchResultViewState> =
            RealSearchQueryDebouncer(
                    viewModelScope,
                    resultsPagerFactory = ::createVideosSearchResultsPagerFor,
                    onViewStateAvailable = ::onVideosPagingViewStateAvailable,
                    clearOnEmptyQuery = true,
                    onQueryChanged = { onNewRecentAvailable(it) },
            )

    /**
     * Runs the same way as the video search, but its query callback is SearchTapHandler.instance,
     * so folder queries add no recents from here.
     */
    private val foldersPaging: SearchActions<FolderSearchResultViewState> =
            RealSearchQueryDebouncer(
                    viewModelScope,
                    resultsPagerFactory = ::createFolderSearchResultsPagerFor,
                    onViewStateAvailable = ::onFoldersPagingViewStateAvailable,
                    clearOnEmptyQuery = true,
                    onQueryChanged = SearchTapHandler.instance,
            )

    init {
        // Both searches are cleared before any query reaches them.
        videosPaging.clearSearch()
        foldersPaging.clearSearch()

        // Recents are observed for the view model's lifetime; each emitted list replaces the
        // shown one.
        viewModelScope.launch { FetchRecentSearchesCoroutine(this@SearchViewModel)() }
    }

    /**
     * Stores the query and passes it to both searches, which debounce it.
     */
    fun updateQuery(query: String) {
        // The state is updated first, so reloadLastQuery and the UI see the new text while the
        // searches are still debouncing.
        setState(QueryStateUpdater(query))
        videosPaging.onQueryChanged(query)
        foldersPaging.onQueryChanged(query)
    }

    /**
     * Routed through updateQuery, so both searches receive the empty string as well as the state.
     */
    fun clearQuery() = updateQuery("")

    fun activate() = setState(SetActiveSearchState)

    /**
     * Leaves the active search: the query is cleared and the initial page comes back.
     */
    fun deactivate() {
        // The query is cleared before SetInitialState is applied, so both searches get the empty
        // query in addition to the state reset.
        clearQuery()
        setState(SetInitialState)
    }

    fun loadMoreSearchResults() {
        // The coroutine object receives the view model so it can read and update its state.
        viewModelScope.launch { LoadMoreResultsCoroutine(this@SearchViewModel)() }
    }

    /**
     * Runs the current query again, for the retry button of the error page.
     */
    fun reloadLastQuery() = withState { state ->
        videosPaging.onQueryChanged(state.query)
        // withState reads the latest stored query, so both searches get the same text the UI
        // shows.
        foldersPaging.onQueryChanged(state.query)
    }

    fun clearRecents() {
        viewModelScope.launch { ClearRecentsContinuation(this@SearchViewModel)() }
    }

    fun setActiveSearchType(searchType: SearchType) = setState(SearchTypeStateUpdater(searchType))

    /**
     * Called by the video debouncer for each query; the pager shares viewModelScope and uses the
     * CDN resolver and date formatter to build item view states.
     */
    private fun createVideosSearchResultsPagerFor(query: String) =
            VideoSearchResultsPager(
                    viewModelScope,
                    searchRepository,
                    cdnURLResolver,
                    resources,
                    dateTimePresenter,
                    query,
            )

    private fun onVideosPagingViewStateAvailable(pagingState: PagingState<VideoSearchResultViewState>) {
        // Video paging states go through ResultsStateUpdater, while folder states go through
        // PagingStateUpdater.
        setState(ResultsStateUpdater(pagingState))
    }

    private fun onNewRecentAvailable(query: String) =
            viewModelScope.launch { NewRecentTermCoroutine(this@SearchViewModel, query)() }

    /**
     * Unlike the video pager, the folder pager gets the user account and neither the URL resolver
     * nor the date formatter.
     */
    private fun createFolderSearchResultsPagerFor(query: String) =
            FoldersSearchResultsPager(viewModelScope, searchRepository, resources, query, userProfile)

    private fun onFoldersPagingViewStateAvailable(pagingState: PagingState<FolderSearchResultViewState>) {
        setState(PagingStateUpdater(pagingState))
    }

    companion object
        : MavericksViewModelFactory<SearchViewModel, SearchViewState> {
        override fun create(viewModelContext: ViewModelContext, state: SearchViewState): SearchViewModel {
            val activity = viewModelContext.activity
            // The activity's dependencies must implement SearchDependencies; if they don't, this
            // cast throws ClassCastException.
            val appModule = ComposeUtils.findDependencies(activity) as SearchDependencies

            // The view model comes from the injected factory, together with a new relative-time
            // formatter built from the module's string resources.
            return appModule.searchViewModelFactory
                    .create(
                            viewState = state,
                            dateTimePresenter =
                                    RelativeTimeFormatters.createRelativeTimeFormatter(
                                            appModule.stringResources
                                    ),
                    )
        }
    }
}
