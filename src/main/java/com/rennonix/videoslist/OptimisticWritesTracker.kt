/*
 * Holds pending optimistic writes keyed by video id. It can apply them to card states and can
 * report when the map changes. applyOptimisticWrites reads the map's current value for each card.
 * pendingWritesFlow turns each map value into a bare Unit signal, so observers know to recompute
 * without seeing the contents.
 */
package com.rennonix.videoslist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class OptimisticWritesTracker {
  /**
   * Only assigning a new map value notifies collectors, and a StateFlow skips a value equal to the
   * current one.
   */
  val pendingWrites: MutableStateFlow<Map<String, OptimisticWritesInfo>> = MutableStateFlow(mutableMapOf())
  val pendingWritesFlow: PendingWritesMapFlow = PendingWritesMapFlow(pendingWrites)

  fun applyOptimisticWrites(
    original: List<VideoCardViewState>,
  ): List<VideoCardViewState> {
    val videos = original
    // Now, apply any pending operations to this state of the result.
    val newVideos = videos.map { video ->
      VideoOptimisticState.withOptimisticState(video, pendingWrites.value[video.id])
    }
    return newVideos
  }

  class PendingWritesMapFlow(
    private val pendingWrites: MutableStateFlow<Map<String, OptimisticWritesInfo>>,
  ) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
      pendingWrites.collect(PendingWritesMapCollector(collector))
    }

    class PendingWritesMapCollector(
      private val downstream: FlowCollector<Unit>,
    ) : FlowCollector<Map<String, OptimisticWritesInfo>> {
      /**
       * Runs once on subscribe with the current map, then once for each distinct new map.
       */
      override suspend fun emit(value: Map<String, OptimisticWritesInfo>) {
        downstream.emit(Unit)
      }
    }
  }
}
