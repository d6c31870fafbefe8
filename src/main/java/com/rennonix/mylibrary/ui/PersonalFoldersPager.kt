/*
 * Single-page pager for the personal library's subfolders. fetchPage asks the repository for
 * folders and returns a PersonalFoldersFlow bound to this pager. The pager supplies the string
 * resources used to label the folder cards.
 */
package com.rennonix.mylibrary.ui

import com.rennonix.i18n.StringResources
import com.rennonix.paging.SinglePagePager
import com.rennonix.paging.SinglePagePager.LoadResult
import com.rennonix.videoslist.FolderCardViewState
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PersonalFoldersPager(
    coroutineScope: CoroutineScope,
    val videosRepository: VideoMetadataRepository,
    val stringResources: StringResources,
) : SinglePagePager<FolderCardViewState>(coroutineScope) {

    override suspend fun fetchPage(): Flow<LoadResult<FolderCardViewState>> {
        // The repository's flow is obtained here but is collected only when the returned flow is
        // collected.
        val foldersResultFlow = videosRepository.fetchFolders()
        return PersonalFoldersFlow(foldersResultFlow, this)
    }
}
