/*
 * Exposes the repository's folder results as a flow of single-page load results. Each collection
 * collects the upstream flow through a new PersonalFoldersFlowCollector, which converts and
 * forwards every emission.
 */
package com.rennonix.mylibrary.ui

import com.rennonix.paging.SinglePagePager.LoadResult
import com.rennonix.videoslist.FolderCardViewState
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalFoldersFlow(
    private val flow: Flow<VideoMetadataRepository.FoldersResult>,
    private val pager: PersonalFoldersPager,
) : Flow<LoadResult<FolderCardViewState>> {

    override suspend fun collect(collector: FlowCollector<LoadResult<FolderCardViewState>>) {
        flow.collect(PersonalFoldersFlowCollector(collector, pager))
    }
}
