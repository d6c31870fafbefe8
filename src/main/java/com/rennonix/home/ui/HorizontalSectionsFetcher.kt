/*
 * Builds the home screen's four horizontal sections (My Library, Continue Watching, Watch Later
 * and History) and the offline video count from live repository data. fetch combines three
 * repository flows, an offline video size flow and the selection state's pending writes into one
 * HorizontalSectionsCombineResult per emission. It hands that flow to the view model's
 * executeInState and stores the job in loadJob. HorizontalSectionsReducer then folds each Async
 * result into HomeState, turning the combined result into view state by mapping videos to list
 * items, applying optimistic writes and capping some section lengths. LibrarySizeFlow narrows the
 * offline video list to its size before it enters the combine.
 */
package com.rennonix.home.ui

import com.rennonix.offline.manager.OfflineVideo
import com.rennonix.videos.metadata.data.VideoMetadataRepository.LibraryResult
import com.rennonix.videos.metadata.data.VideoMetadataRepository.PageState
import com.rennonix.videos.metadata.data.VideoMetadataRepository.RecentsResult
import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoSource
import com.rennonix.home.ui.HomeViewModel.HorizontalSectionsCombineResult
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.rennonix.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.support.CommonUtils

class HorizontalSectionsFetcher(private val viewModel: HomeViewModel) {
    /**
     * Assigns a new job to loadJob on each call. combine emits only after all five flows have
     * emitted at least once, and then again whenever any one of them emits, rebuilding every
     * section each time.
     */
    fun fetch() {
        // The three repository sources ask for 50 items with no page cursor (recents with a null
        // batch size), so only a first page is fetched; My Library and History later keep at most
        // 16 of these.
        val myLibraryResultFlow =
            viewModel.videosMetadataRepository.getVideosCreatedByMe(
                limit = 50,
                page = null
            )
        val recentsResultFlow =
            viewModel.videosMetadataRepository.observeRecents(
                batchSize = null,
                recentsCount = 50
            )
        val watchLaterResultFlow =
            viewModel.videosMetadataRepository.getWatchLaterVideos(
                limit = 50,
                page = null
            )
        val offlineVideosFlow = viewModel.offlineManager.observeOfflineVideos()
        with(viewModel) {
            viewModel.loadJob =
                combine(
                    myLibraryResultFlow,
                    recentsResultFlow,
                    watchLaterResultFlow,
                    LibrarySizeFlow(offlineVideosFlow),
                    viewModel.selectionState.pendingWritesFlow,
                    transform = this@HorizontalSectionsFetcher::combine
                ).executeInState {
                    // A new reducer is made for each result, and `with` brings its
                    // HomeState.reduce extension into scope so that it runs on the HomeState
                    // receiver the lambda gets.
                    with(HorizontalSectionsReducer(viewModel)) { reduce(it) }
                }
        }
    }

    /**
     * pendingWrites carries no data. Taking it as a parameter makes each emission of
     * pendingWritesFlow rerun this transform and the reducer, so optimistic writes are reapplied
     * without waiting for the repositories to emit.
     */
    private fun combine(
        myLibraryResult: LibraryResult,
        recentsResult: RecentsResult,
        watchLaterResult: PageState,
        offlineCount: Int,
        @Suppress("UNUSED_PARAMETER")
        pendingWrites: Unit
    ) = HorizontalSectionsCombineResult(
        myLibraryResult = myLibraryResult,
        recentsResult = recentsResult,
        watchLaterResult = watchLaterResult,
        offlineCount = offlineCount
    )

    /**
     * Holds the view model only to read its URL resolvers, resources, date presenter, user profile
     * and selection state while it turns a combined result into section view state.
     */
    class HorizontalSectionsReducer(private val viewModel: HomeViewModel) {
        // Success replaces the sections and the offline count and ends a refresh. Fail only clears isRefreshing, so
        // previously shown sections stay. Any other Async state leaves the state untouched.
        fun HomeState.reduce(result: Async<HorizontalSectionsCombineResult>): HomeState =
            if (result is Success) {
                copy(
                    horizontalSectionsViewState = result().toViewState(),
                    offlineCount = result().offlineCount,
                    isRefreshingMainScreen = false,
                )
            } else if (result is Fail) {
                copy(isRefreshingMainScreen = false)
            } else {
                this
            }

        // Returns Fail with the first error it finds, checked in the order My Library, recents,
        // Watch Later, so a My Library error hides the other two. Otherwise it builds all four
        // sections and returns Success.
        private fun HorizontalSectionsCombineResult.toViewState(): Async<HorizontalSectionsViewState> {
            val myLibraryResult = myLibraryResult
            val recentsResult = recentsResult
            val watchLaterResult = watchLaterResult
            val cdnUrlResolver = viewModel.cdnURLResolver
            val shareUrlResolver = viewModel.shareURLResolver
            val resources = viewModel.resources
            val instantFormatter = viewModel.dateTimePresenter
            val currentUserAccount = viewModel.userProfile
            val videoListViewStateApplier =
                viewModel.selectionState
            val error =
                when {
                    myLibraryResult is LibraryResult.LibraryResultError -> myLibraryResult.error
                    recentsResult is RecentsResult.RecentsResultError -> recentsResult.error
                    watchLaterResult is PageState.PageFailure -> watchLaterResult.error
                    else -> null
                }
            if (error != null) {
                return Fail(error)
            }
            // Past the error check, each result must be its success variant; any other variant
            // makes check throw IllegalStateException rather than produce a Fail.
            check(myLibraryResult is LibraryResult.LibraryResultSuccess)
            check(recentsResult is RecentsResult.RecentsResultSuccess)
            check(watchLaterResult is PageState.PageSuccess)
            val watchLaterVideos = watchLaterResult.videos
            // This counts the fetched Watch Later page before optimistic writes and the
            // isOnWatchLater filter are applied, so it can differ from the number of items the
            // section shows.
            val watchLaterCount = watchLaterVideos.size
            // My Library section
            val myLibraryName = resources.getString(R.string.my_library_section_name)
            // Every fetched video is mapped before take(16) keeps the first 16, and each item is
            // built with no offline status and a defaults mask of 0.
            val myLibraryVideos =
                myLibraryResult.videos
                    .map {
                        CommonUtils.buildVideoListItem(
                            video = it,
                            assetUrlResolver = cdnUrlResolver,
                            shareLinkUrlResolver = shareUrlResolver,
                            stringResources = resources,
                            instantFormatter = instantFormatter,
                            currentUserSnapshot = currentUserAccount,
                            offlineStatus = null,
                            defaultsMask = 0
                        )
                    }.take(16)
            // The caption appears once at least 16 videos come back. For example, 20 videos show
            // 16 with the caption, 16 videos show all 16 with the caption, and 15 videos show 15
            // without it.
            val myLibrarySeeAllCaption =
                if (myLibraryResult is LibraryResult.LibraryResultSuccess &&
                    myLibraryResult.videos.size >= 16
                ) {
                    resources.getString(R.string.my_library_section_see_all_button_caption)
                } else {
                    null
                }
            val myLibrarySection =
                HorizontalSectionViewState(
                    title = myLibraryName,
                    videos = myLibraryVideos,
                    videoNavigationSource = VideoSource.HOME_MY_LIBRARY,
                    screenSource = ScreenSource.HOME_MY_LIBRARY,
                    seeAllCaption = myLibrarySeeAllCaption
                )
            // Continue Watching section
            val continueWatchingName =
                resources.getString(R.string.continue_watching_section_name)
            val continueWatchingDescription =
                resources.getString(R.string.continue_watching_section_description)
            // Continue Watching has no cap and no see-all caption. The recents are filtered with
            // ResumeVideoFilter for the current user, and the selection state is passed on to
            // buildVideoItems.
            val continueWatchingVideos =
                recentsResult.buildVideoItems(
                    filter = ResumeVideoFilter(viewingUserProfile = currentUserAccount),
                    cdnUrlResolver = cdnUrlResolver,
                    shareUrlResolver = shareUrlResolver,
                    resources = resources,
                    dateFormatter = instantFormatter,
                    user = currentUserAccount,
                    videoListViewStateApplier = videoListViewStateApplier
                )
            val continueWatchingSection =
                HorizontalSectionViewState(
                    title = continueWatchingName,
                    description = continueWatchingDescription,
                    videos = continueWatchingVideos,
                    videoNavigationSource = VideoSource.HOME_CONTINUE_WATCHING,
                    screenSource = ScreenSource.HOME_CONTINUE_WATCHING
                )
            // Watch Later section
            val watchLaterName =
                resources.getString(R.string.watch_later_section_name)
            val watchLaterDescription =
                resources.getString(R.string.watch_later_section_description)
            // Optimistic writes from the selection state are applied before filtering, so an item
            // whose applied state is no longer isOnWatchLater drops out of the section even though
            // the fetched page still holds it.
            val watchLaterItems =
                watchLaterVideos
                    .map {
                        CommonUtils.buildVideoListItem(
                            video = it,
                            assetUrlResolver = cdnUrlResolver,
                            shareLinkUrlResolver = shareUrlResolver,
                            stringResources = resources,
                            instantFormatter = instantFormatter,
                            currentUserSnapshot = currentUserAccount,
                            offlineStatus = null,
                            defaultsMask = 0
                        )
                    }.let {
                        videoListViewStateApplier.applyOptimisticWrites(it)
                    }.filter {
                        it.isOnWatchLater
                    }
            // Unlike My Library, this caption depends on the repository reporting a next page, not
            // on the item count.
            val watchLaterSeeAllCaption =
                if (watchLaterResult is PageState.PageSuccess &&
                    watchLaterResult.hasNextPage
                ) {
                    resources.getString(R.string.watch_later_see_all_button_caption)
                } else {
                    null
                }
            val watchLaterSection =
                HorizontalSectionViewState(
                    title = watchLaterName,
                    description = watchLaterDescription,
                    videos = watchLaterItems,
                    videoNavigationSource = VideoSource.HOME_WATCH_LATER,
                    screenSource = ScreenSource.HOME_WATCH_LATER,
                    seeAllCaption = watchLaterSeeAllCaption
                )
            // History section
            val historyName = resources.getString(R.string.history_section_name)
            val historyDescription = resources.getString(R.string.history_section_description)
            // History reuses the same recents result as Continue Watching, but it filters with
            // ShowableVideoFilter and keeps only the first 16 items, and its caption follows
            // recentsResult.hasNextPage.
            val historyVideos =
                recentsResult
                    .buildVideoItems(
                        filter = ShowableVideoFilter(viewingUserProfile = currentUserAccount),
                        cdnUrlResolver = cdnUrlResolver,
                        shareUrlResolver = shareUrlResolver,
                        resources = resources,
                        dateFormatter = instantFormatter,
                        user = currentUserAccount,
                        videoListViewStateApplier = videoListViewStateApplier
                    ).take(16)
            val historySeeAllCaption =
                if (recentsResult is RecentsResult.RecentsResultSuccess &&
                    recentsResult.hasNextPage
                ) {
                    resources.getString(R.string.history_section_see_all_button_caption)
                } else {
                    null
                }
            val historySection =
                HorizontalSectionViewState(
                    title = historyName,
                    description = historyDescription,
                    videos = historyVideos,
                    videoNavigationSource = VideoSource.HOME_WATCH_HISTORY,
                    screenSource = ScreenSource.HOME_WATCH_HISTORY,
                    seeAllCaption = historySeeAllCaption
                )
            return Success(
                HorizontalSectionsViewState(
                    watchLaterCount = watchLaterCount,
                    myLibrary = myLibrarySection,
                    continueWatching = continueWatchingSection,
                    watchLater = watchLaterSection,
                    history = historySection
                )
            )
        }
    }

    /**
     * Adapts the offline video list flow into a flow of its size, emitting one Int per upstream
     * list (an empty list gives 0), so combine receives the count directly.
     */
    class LibrarySizeFlow(
        private val upstream: Flow<List<OfflineVideo>>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) =
            upstream.collect(LibrarySizeCollector(collector))

        private class LibrarySizeCollector(
            private val downstream: FlowCollector<Int>
        ) : FlowCollector<List<OfflineVideo>> {
            // Emission runs in the collecting coroutine, so a suspended downstream suspends the
            // upstream collect as well.
            override suspend fun emit(value: List<OfflineVideo>) {
                downstream.emit(value.size)
            }
        }
    }
}
