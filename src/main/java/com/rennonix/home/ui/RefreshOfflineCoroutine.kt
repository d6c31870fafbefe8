/*
 * Refreshes the home view model's myLibrarySection from within a coroutine.
 */
package com.rennonix.home.ui

private suspend fun HomeViewModel.refreshOffline() {
    myLibrarySection.refresh()
}
