/*
 * Starts the offline list pipeline. A coroutine in the caller's scope merges myLibrarySection's
 * paging state with selectionState's optimistic writes and pushes each result into
 * offlineVideosViewState. The outer invoke then invalidates myLibrarySection so that source
 * reloads.
 */
package com.rennonix.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.rennonix.paging.PagingState
import com.rennonix.videoslist.VideoCardViewState

class FetchOfflineVideosJob(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The collector is launched rather than called inline because collect suspends for as long
        // as the combined flow runs, which would hold back the invalidate below.
        scope.launch {
            OfflineVideosCollectJob(viewModel).invoke()
        }
        viewModel.myLibrarySection.invalidate()
    }

    class OfflineVideosCollectJob(private val viewModel: HomeViewModel) {
        suspend operator fun invoke() {
            val selectionState = viewModel.selectionState

            // combine re-runs whenever either flow emits. The pendingWrites value itself is
            // ignored, because applyOptimisticWrites reads the current writes from selectionState.
            // States other than Success pass through unchanged.
            val withOptimisticWrites =
                combine(viewModel.myLibrarySection.state, selectionState.pendingWrites) { state, _ ->
                    if (state is PagingState.Success) {
                        PagingState.Success(selectionState.applyOptimisticWrites(state.items), state.refreshingState)
                    } else {
                        state
                    }
                }

            OfflineVideosCollector(viewModel).collectFrom(withOptimisticWrites)
        }

        private class OfflineVideosCollector(private val viewModel: HomeViewModel) {
            suspend fun collectFrom(flow: Flow<PagingState<VideoCardViewState>>) =
                flow.collect { viewModel.updateState(SetPagingViewStateUpdater(it)) }
        }
    }
}
