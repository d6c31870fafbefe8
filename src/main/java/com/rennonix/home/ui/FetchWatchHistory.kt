/*
 * Keeps the home state's paging data in step with the recents section: it launches a collector
 * that merges the section's state with pending selection writes, then calls invalidate() to start
 * loading.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.GroupedOptimisticWritesTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

suspend fun CoroutineScope.FetchWatchHistory(
    viewModel: HomeViewModel
) {
    launch {
        // combine emits only after both flows have emitted once, and then again on each change to
        // either; the transform's result replaces the paging state through updateState.
        combine(
            viewModel.recentsSection.state,
            viewModel.selectionState.pendingWrites,
            GroupedOptimisticWritesTransform(tracker = viewModel.selectionState)::invoke,
        ).collect { pagingState ->
                viewModel.updateState(
                    SetPagingStateUpdater(pagingState)
                )
            }
    }
    // launch returns at once without waiting, so this call runs while the collector above keeps
    // running in this scope.
    viewModel.recentsSection
        .invalidate()
}
