/*
 * Holds the immutable home-screen state for a Mavericks view model. It combines paged video lists,
 * an async load of horizontal sections, optional banner and header values, and a refresh flag.
 * Because it is a data class, each update is a copy that replaces the whole state.
 */
package com.rennonix.home.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.VideoCardViewState
import com.rennonix.videoslist.VideoListItem

/**
 * Every field has a default, so HomeState() is the starting state: all three lists are empty,
 * sections are Uninitialized, the nullable values are null, and refreshing is false.
 */
data class HomeState(
    @JvmField val navigateToScreen: HomeUiState? = null,
    @JvmField val watchHistoryViewState: PagingState<VideoListItem> = PagingState.Empty as PagingState<VideoListItem>,
    @JvmField val watchLaterViewState: PagingState<VideoListItem> = PagingState.Empty as PagingState<VideoListItem>,
    @JvmField val offlineVideosViewState: PagingState<VideoCardViewState> = PagingState.Empty as PagingState<VideoCardViewState>,
    @JvmField val notificationsBannerViewState: NotificationsBannerViewState? = null,
    @JvmField val horizontalSectionsViewState: Async<HorizontalSectionsViewState> = Uninitialized,
    @JvmField val offlineCount: Int? = null,
    @JvmField val greetingMessage: String? = null,
    @JvmField val isRefreshingMainScreen: Boolean = false
) : MavericksState
