/*
 * Replaces HomeState's watchHistoryViewState with the given paging state, casting its item type to
 * VideoListItem. All other HomeState fields are kept by copy.
 */
package com.rennonix.home.ui

import com.rennonix.paging.PagingState
import com.rennonix.videoslist.VideoListItem

internal class SetPagingStateUpdater(private val pagingViewState: PagingState<out VideoListItem>) : Function1<HomeState, HomeState> {
    override operator fun invoke(state: HomeState): HomeState {
        return state.copy(watchHistoryViewState = pagingViewState as PagingState<VideoListItem>)
    }
}
