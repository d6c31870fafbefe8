/*
 * Feeds the watch later section's paging state, merged with pending optimistic writes, into the
 * home view model, then asks that section to reload.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.GroupedOptimisticWritesTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class FetchWatchLaterJob(private val homeViewModel: HomeViewModel) {
    /**
     * Starts the watch later job.
     */
    suspend operator fun CoroutineScope.invoke() {
        launch {
            // combine re-emits whenever either the section state or the pending writes change,
            // passing the latest pair to the grouped transform.
            combine(
                homeViewModel.watchLaterSection.state,
                homeViewModel.selectionState.pendingWrites,
                GroupedOptimisticWritesTransform(tracker = homeViewModel.selectionState)::invoke,
            ).collect { pagingState ->
                homeViewModel.updateState(PagingStateUpdate(pagingState))
            }
        }

        // The reload is requested only after the collector has been launched.
        homeViewModel.watchLaterSection.invalidate()
    }
}
