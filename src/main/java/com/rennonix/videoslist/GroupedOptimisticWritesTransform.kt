/*
 * Overlays pending optimistic writes onto a loaded page of the video list. Header items pass
 * through, and each card is rebuilt with the tracker's pending write for its id. States other than
 * success are returned unchanged. The tracker map is read only at call time, so a later change to
 * it needs another call.
 */
package com.rennonix.videoslist

import com.rennonix.paging.PagingState

internal class GroupedOptimisticWritesTransform(
  private val tracker: OptimisticWritesTracker,
) {
  suspend operator fun invoke(
    state: PagingState<VideoListItem>,
    groups: Map<String, OptimisticWritesInfo>,
  ): PagingState<VideoListItem> {
    return when (state) {
      is PagingState.Success -> {
        PagingState.Success(
          elements = state.items.map { item ->
            when (item) {
              is VideoListItem.TextItem -> {
                item
              }

              is VideoListItem.VideoCardItem -> {
                VideoListItem.VideoCardItem(
                  VideoOptimisticState.withOptimisticState(
                    item.videoCardViewState,
                    tracker.pendingWrites.value[item.videoCardViewState.id],
                  ),
                )
              }
            }
          },
          refreshingState = state.refreshingState,
        )
      }

      else -> {
        state
      }
    }
  }
}
