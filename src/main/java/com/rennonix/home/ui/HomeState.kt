package com.rennonix.home.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.rennonix.paging.PagingViewState
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.VideoListItem

/**
 * Every property has a default, so Mavericks can build the initial state with no arguments. Lists
 * start Empty and the sections start Uninitialized until loaded.
 */
data class HomeState(
    @JvmField val navigateToScreen: HomeUiState? = null,
    @JvmField val watchHistoryViewState: PagingViewState<VideoListItem> = PagingViewState.Empty,
    @JvmField val watchLaterViewState: PagingViewState<VideoListItem> = PagingViewState.Empty,
    @JvmField val offlineVideosViewState: PagingViewState<VideoCardViewState> = PagingViewState.Empty,
    @JvmField val notificationsBannerViewState: NotificationsBannerViewState? = null,
    @JvmField val horizontalSectionsViewState: Async<ConcourseAction> = Uninitialized,
    @JvmField val offlineCount: Int? = null,
    @JvmField val greetingMessage: String? = null,
    @JvmField val isRefreshingMainScreen: Boolean = false
) : MavericksState
