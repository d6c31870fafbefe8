/*
 * Overlays pending watch-later writes onto loaded video pages before they are shown; non-success
 * states pass through unchanged.
 */
package com.rennonix.videoslist

import com.rennonix.paging.PagingState

class WithOptimisticWritesLambda(private val tracker: OptimisticWritesTracker) :
    suspend (PagingState<VideoListItem2>, Map<out Any, Any?>) -> PagingState<VideoListItem2> {
    override suspend operator fun invoke(
        state: PagingState<VideoListItem2>,
        writes: Map<out Any, Any?>
    ): PagingState<VideoListItem2> {
        if (state is PagingState.Success) {
            // Each video card is looked up by id in the tracker's current pending writes, while
            // other item kinds keep their place untouched.
            return state.copy(elements = state.items.map { item ->
                if (item is VideoCardViewState) VideoOptimisticState.withOptimisticState(item, tracker.pendingWrites.value[item.id]) else item
            })
        } else {
            return state
        }
    }
}
