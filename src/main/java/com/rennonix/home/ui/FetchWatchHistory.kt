package com.rennonix.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.FetchWatchHistory(
    viewModel: HomeViewModel
) {
    // Collection runs in a launched child, so invalidate below is reached. A direct collect would
    // suspend here until the flow ends.
    launch {
        viewModel.selectionState
            .applyOptimisticWrites(
                original = viewModel
                    .recentsSection
                    .state
            ).collect { pagingState ->
                viewModel.updateState(
                    SetPagingStateUpdater(pagingState)
                )
            }
    }
    // The function returns after this call, and collection continues until the receiver scope is
    // cancelled.
    viewModel.recentsSection
        .invalidate()
}
