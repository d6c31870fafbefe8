package com.rennonix.home.ui

class LoadMoreHistoryJob(private val homeViewModel: HomeViewModel) {
    /**
     * Loads the next page of watch history.
     */
    suspend operator fun invoke() {
        // History paging reads from recentsSection, not a separate history section.
        homeViewModel.recentsSection.load()
    }

}
