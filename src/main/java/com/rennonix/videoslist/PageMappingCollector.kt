/*
 * Turns each recents result into a pager load result for downstream; DispatchingFlow uses it for
 * kind 0 sources.
 */
package com.rennonix.videoslist

import com.rennonix.paging.OffsetBasedPager
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import kotlinx.coroutines.flow.FlowCollector

class PageMappingCollector<T>(
  private val downstream: FlowCollector<Any?>,
  private val pager: VideosPagingSource,
) : FlowCollector<T> {
  public override suspend fun emit(value: T) {
    // Success filters videos by pager.folderService, groups them by day, and keeps hasNextPage. An
    // error is wrapped as is, and any other value throws.
    return when (value) {
      is VideoMetadataRepository.RecentsResult.RecentsResultSuccess -> downstream.emit(OffsetBasedPager.LoadResult.Success<Any?>(ArrayList(groupVideosByDay(ArrayList(value.videos.filter(pager.folderService)), value.groups, pager.preferenceStore, pager.watchLaterStore, pager.stringProvider, pager.userSession, pager.localeProvider, pager.viewConfig)), value.hasNextPage))
      is VideoMetadataRepository.RecentsResult.RecentsResultError -> downstream.emit(OffsetBasedPager.LoadResult.Error<Any?>(value.error))
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
