package com.rennonix.home.ui

class LoadMoreWatchLaterJob(private val homeViewModel: HomeViewModel) {

    /**
     * Loads the next page of watch later videos.
     */
    suspend operator fun invoke() {
        // Pages the same watchLaterSection that FetchWatchLaterJob invalidates and observes.
        homeViewModel.watchLaterSection.load()
    }
}
