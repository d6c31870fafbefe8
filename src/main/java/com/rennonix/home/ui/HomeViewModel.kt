/*
 * Drives the home screen's Mavericks state. Construction sets a greeting from the current hour and
 * marks the horizontal sections as Loading. It then starts five coroutines that fetch watch
 * history, watch later, offline videos, notifications and the horizontal sections, with no
 * ordering between them. Three pagers share the injected repositories and formatters and run in
 * viewModelScope. The public refresh and load-more methods each launch a coroutine against one of
 * them. Helper jobs in this package reach the protected state API through updateState and
 * executeInState.
 */
package com.rennonix.home.ui

import app.config.ShareUrlResolver
import app.config.UrlResolver
import app.dates.GroupedVideosDateTimePresenter
import app.notifications.NotificationRepository
import app.time.Clock
import app.time.SystemClock
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.android.R
import com.rennonix.app.ui.appComponent
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.RelativeTimeFormatters
import com.rennonix.i18n.StringResources
import com.rennonix.offline.manager.OfflineManager
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import com.rennonix.videoslist.CursorBasedGroupedVideosPager
import com.rennonix.videoslist.OptimisticWritesTracker
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class HomeViewModel(
    initialState: HomeState,
    internal val videosMetadataRepository: VideoMetadataRepository,
    internal val notificationsRepository: NotificationRepository,
    internal val cdnURLResolver: UrlResolver,
    internal val shareURLResolver: ShareUrlResolver,
    internal val userProfile: UserAccount,
    internal val resources: StringResources,
    internal val offlineManager: OfflineManager,
    internal val featureFlagManager: FeatureFlagProvider,
    internal val dateTimePresenter: InstantFormatter =
        RelativeTimeFormatters.createRelativeTimeFormatter(resources),
    internal val groupedVideosHeaderDateTimePresenter: InstantFormatter =
        GroupedVideosDateTimePresenter(resources),
    internal val systemTimeProvider: Clock = SystemClock,
) :
    MavericksViewModel<HomeState>(
        initialState,
    ) {
    /**
     * refreshMainScreen cancels whatever this holds before starting a new horizontal-sections
     * fetch; while it is null there is nothing to cancel.
     */
    internal var loadJob: Job? = null
    /**
     * Its work runs in viewModelScope, so it ends when the view model is cleared. The viewConfig
     * lambda formats each group header's instant with the grouped-header presenter.
     */
    internal val recentsSection = RecentVideosList(
        videoMetadataRepository = videosMetadataRepository,
        coroutineScope = viewModelScope,
        urlResolver = cdnURLResolver,
        shareUrlResolver = shareURLResolver,
        userAccount = userProfile,
        stringResources = resources,
        instantFormatter = dateTimePresenter,
        viewConfig = { instant: Instant ->
            groupedVideosHeaderDateTimePresenter.format(instant)
        },
    )
    /**
     * Pages come from the repository's getWatchLaterVideos, and group headers are formatted the
     * same way as in the recents section.
     */
    internal val watchLaterSection = CursorBasedGroupedVideosPager(
        coroutineScope = viewModelScope,
        pageFetcher = videosMetadataRepository::getWatchLaterVideos,
        dateFormatter = cdnURLResolver,
        timeFormatter = shareURLResolver,
        localizer = resources,
        userSession = userProfile,
        localeProvider = dateTimePresenter,
        mapperFactory = { instant: Instant ->
            groupedVideosHeaderDateTimePresenter.format(instant)
        },
    )
    /**
     * Unlike the other two sections, this one reads from offlineManager rather than from the
     * metadata repository.
     */
    internal val myLibrarySection = OfflineVideosPager(
        coroutineScope = viewModelScope,
        offlineManager = offlineManager,
        videoStore = cdnURLResolver,
        videoFilter = shareURLResolver,
        userManager = userProfile,
        localizer = resources,
        stringProvider = dateTimePresenter,
    )
    val selectionState = OptimisticWritesTracker()

    init {
        this.setState {
            // Greeting depends on the current hour of the day
            val timeOfDay = systemTimeProvider.now().hour
            // The hour picks the greeting: 3 to 11 gives morning, 12 to 17 gives afternoon, and
            // every other hour gives evening. For example, hour 2 and hour 18 both give evening,
            // and hour 12 gives afternoon.
            val greeting =
                if (timeOfDay in 3..11) {
                    resources.getString(R.string.good_morning)
                } else if (timeOfDay in 12..17) {
                    resources.getString(R.string.good_afternoon)
                } else {
                    resources.getString(R.string.good_evening)
                }

            // The horizontal sections start as Loading, so the UI shows a loading state until
            // HorizontalSectionsFetcher supplies a result.
            copy(horizontalSectionsViewState = Loading(), greetingMessage = greeting)
        }

        // Each fetch gets its own coroutine, so the sections load concurrently and none waits for
        // another.
        viewModelScope.launch {
            FetchWatchHistory(this@HomeViewModel)
        }

        viewModelScope.launch {
            with(FetchWatchLaterJob(this@HomeViewModel)) { invoke() }
        }

        viewModelScope.launch {
            // This job receives the launched coroutine's own scope as its argument.
            FetchOfflineVideosJob(this@HomeViewModel).invoke(this)
        }

        viewModelScope.launch {
            NotificationsFetcher(this@HomeViewModel).fetch()
        }

        viewModelScope.launch {
            HorizontalSectionsFetcher(this@HomeViewModel).fetch()
        }
    }

    companion object : MavericksViewModelFactory<HomeViewModel, HomeState> {
        /**
         * Builds the view model through the HomeEnvironment factory and passes freshly built
         * formatters, mirroring the constructor defaults, from the environment's string resources.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: HomeState,
        ): HomeViewModel {
            // The cast throws if the activity's app component does not implement HomeEnvironment.
            val dependencies = viewModelContext.activity.appComponent() as HomeEnvironment
            return dependencies.homeViewModelFactory.create(
                state,
                RelativeTimeFormatters.createRelativeTimeFormatter(dependencies.stringResources),
                GroupedVideosDateTimePresenter(dependencies.stringResources),
            )
        }
    }

    /**
     * Bundles the three repository results and the offline count so that a single combined value
     * can update the horizontal sections.
     */
    data class HorizontalSectionsCombineResult(
        val myLibraryResult: VideoMetadataRepository.LibraryResult,
        val recentsResult: VideoMetadataRepository.RecentsResult,
        val watchLaterResult: VideoMetadataRepository.PageState,
        val offlineCount: Int,
    )

    /**
     * Lets the section jobs in this package apply a reducer to the state.
     */
    fun updateState(reducer: HomeState.() -> HomeState) = setState(reducer)

    /** Lets HorizontalSectionsFetcher run its combined flow into the state (execute is protected). */
    internal fun <T> Flow<T>.executeInState(reducer: HomeState.(Async<T>) -> HomeState) = execute(reducer = reducer)

    /**
     * The refresh and load-more methods launch coroutines rather than suspending, so UI callbacks
     * can call them directly.
     */
    fun refreshWatchHistory() {
        viewModelScope.launch { recentsSection.refresh() }
    }

    fun loadMoreWatchHistory() {
        viewModelScope.launch { LoadMoreHistoryJob(this@HomeViewModel).invoke() }
    }

    /** Asks the home tab's navigation host to open the watch-later list. */
    fun showWatchLater() = setState { copy(navigateToScreen = HomeUiState.WatchLater) }

    fun refreshWatchLater() {
        viewModelScope.launch { watchLaterSection.refresh() }
    }

    fun loadMoreWatchLater() {
        viewModelScope.launch { LoadMoreWatchLaterJob(this@HomeViewModel).invoke() }
    }

    fun refreshOffline() {
        viewModelScope.launch { myLibrarySection.refresh() }
    }

    fun loadMoreOfflineVideos() {
        viewModelScope.launch { LoadMoreOfflineJob(this@HomeViewModel).invoke() }
    }

    /**
     * The refreshing flag is set before anything else, so the UI can show pull-to-refresh progress
     * at once. Cancelling loadJob next keeps an earlier fetch from continuing alongside the new
     * one.
     */
    fun refreshMainScreen() {
        this.setState { copy(isRefreshingMainScreen = true) }

        loadJob?.cancel()
        viewModelScope.launch {
            HorizontalSectionsFetcher(this@HomeViewModel).fetch()
        }
    }
}
