package com.rennonix.home.ui

import com.rennonix.paging.PagingState
import com.rennonix.videoslist.VideoListItem

/**
 * Replaces only watchLaterViewState. All other HomeState fields carry over through copy.
 */
class PagingStateUpdate(
    val pagingViewState: PagingState<VideoListItem>
) : (HomeState) -> HomeState {

    override fun invoke(homeScreenState: HomeState): HomeState {
        return homeScreenState
            .copy(
                watchLaterViewState = pagingViewState
            )
    }
}
