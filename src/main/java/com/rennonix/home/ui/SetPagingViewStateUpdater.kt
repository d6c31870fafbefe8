/*
 * A reducer for HomeViewModel.updateState that returns a HomeState copy whose
 * offlineVideosViewState is the given paging state.
 */
package com.rennonix.home.ui

import com.rennonix.paging.PagingState
import com.rennonix.videoslist.VideoCardViewState

class SetPagingViewStateUpdater(private val pagingViewState: PagingState<VideoCardViewState>) : Function1<HomeState, HomeState> {
    override operator fun invoke(state: HomeState) = state.copy(offlineVideosViewState = pagingViewState)
}
