/*
 * Converts each folders result from the repository into a load result and forwards it downstream.
 * On success it takes the first folder marked as the organization's personal library and emits
 * that folder's subfolders as folder cards, labelled with the pager's string resources. A missing
 * personal library becomes an error instead of an empty page. Repository failures pass through as
 * errors carrying the original throwable.
 */
package com.rennonix.mylibrary.ui

import com.rennonix.paging.SinglePagePager.LoadResult
import com.rennonix.videoslist.FolderCardViewState
import com.rennonix.videos.metadata.data.VideoLibraryType
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import com.rennonix.videoslist.toFolderCards
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalFoldersFlowCollector(
    private val collector: FlowCollector<LoadResult<FolderCardViewState>>, private val pager: PersonalFoldersPager
) : FlowCollector<VideoMetadataRepository.FoldersResult> {

    override suspend fun emit(value: VideoMetadataRepository.FoldersResult) {
        val result = when (value) {
            is VideoMetadataRepository.FoldersResult.Success -> {
                val personalLibrary =
                    value.folders.firstOrNull { it.specialFolder == VideoLibraryType.ORG_PERSONAL_LIBRARY }
                if (personalLibrary == null) {
                    LoadResult.Error(Exception("Could not locate Personal Library"))
                } else {
                    LoadResult.Success(
                        ArrayList(personalLibrary.subfolders.toFolderCards(pager.stringResources))
                    )
                }
            }
            is VideoMetadataRepository.FoldersResult.Failure -> LoadResult.Error(value.error)
        }
        // Exactly one downstream emission is made for each upstream value.
        collector.emit(result)
    }
}
