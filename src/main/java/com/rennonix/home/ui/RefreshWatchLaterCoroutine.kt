/*
 * Suspending block that ignores its scope and refreshes the view model's watch-later section.
 */
package com.rennonix.home.ui

import kotlinx.coroutines.CoroutineScope

private class RefreshWatchLaterCoroutine(val homeViewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        homeViewModel.watchLaterSection.refresh()
    }
}
