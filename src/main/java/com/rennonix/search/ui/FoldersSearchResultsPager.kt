/*
 * Runs one folder search for a fixed query and turns each match into a row state for display. The
 * repository result is mapped once, wrapped in a one-value flow and handed to the single-page
 * pager base class. An error result is passed through unchanged as a load error.
 */
package com.rennonix.search.ui

import com.rennonix.android.R
import com.rennonix.i18n.StringResources
import com.rennonix.paging.SinglePagePager
import com.rennonix.search.data.SearchRepository
import com.rennonix.usermanagement.UserAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FoldersSearchResultsPager(
    coroutineScope: CoroutineScope,
    private val searchRepository: SearchRepository,
    private val resources: StringResources,
    private val query: String,
    private val viewingUserProfile: UserAccount
) : SinglePagePager<FolderSearchResultViewState>(coroutineScope) {
    override suspend fun fetchPage(): Flow<LoadResult<FolderSearchResultViewState>> {
        // The repository call runs before the flow is built, so the search happens when fetchPage
        // is called, not when the flow is collected.
        return flowOf(when (val result = searchRepository.searchFolders(query)) {
            is SearchRepository.FolderSearchResult.Success -> {
                val folderMatches = result.folderMatches
                val folderResults = folderMatches.map {
                    val displayChildrenText =
                        resources.getFormattedString(
                            R.string.children_videos_count, it.numOfChildren
                        )
                    // The owner check picks the icon markup: a folder owned by the viewing user
                    // gets the library icon, and any other folder gets the space icon.
                    val folderIconCode =
                        """[icon name=${if (viewingUserProfile.userId == it.ownerId) "my_library_folder_icon" else "space_folder_icon"}/]"""
                    // A space name wins over a parent folder name; with neither, the row has no
                    // location part.
                    val folderLocation = when {
                        it.spaceName != null -> "$folderIconCode ${it.spaceName}"
                        it.parentFolderName != null -> "$folderIconCode ${it.parentFolderName}"
                        else -> null
                    }
                    // Example: space "Design" with 3 children gives the formatted location text, a
                    // middle dot, then the children count text. With no location, only the count
                    // text remains.
                    val folderInfo = folderLocation?.let { location ->
                        val displayLocationText =
                            resources.getFormattedString(R.string.folder_result_location, location)
                        "$displayLocationText · $displayChildrenText"
                    } ?: displayChildrenText

                    FolderSearchResultViewState(
                        folderId = it.folderId,
                        name = it.name,
                        info = folderInfo
                    )
                }
                // The mapped list is copied into an ArrayList before it is wrapped in the success
                // result.
                LoadResult.Success(ArrayList(folderResults))
            }
            is SearchRepository.FolderSearchResult.Error -> LoadResult.Error(result.error)
        })
    }
}
