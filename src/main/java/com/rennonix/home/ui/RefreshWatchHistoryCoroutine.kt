/*
 * Refreshes the home view model's recentsSection from within a coroutine.
 */
package com.rennonix.home.ui

private suspend fun HomeViewModel.refreshWatchHistory() {
    recentsSection.refresh()
}
