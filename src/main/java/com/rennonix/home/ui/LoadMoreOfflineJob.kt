package com.rennonix.home.ui

class LoadMoreOfflineJob(private val homeViewModel: HomeViewModel) {
    /**
     * Loads the next page of offline videos.
     */
    suspend operator fun invoke() {
        // Offline paging goes through myLibrarySection's next-page load.
        homeViewModel.myLibrarySection.load()
    }

}
