package com.rennonix.videos.metadata.data

import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.common.FolderId

class RealFoldersWebService(private val loomApi: LoomApi) : FolderDataSource {

    /**
     * API errors pass through unchanged as Failure; only the simpleFolderWithVideoCount fragment
     * of the folder is mapped.
     */
    override suspend fun getFolder(id: FolderId): FolderLookupResult {
        return when (val result = loomApi.getFolderVideos(id.string)) {
            is ApiResult.Success -> {
                val folder = result.value.folder.fragments.simpleFolderWithVideoCount
                FolderLookupResult.Success(FolderMapper.toFolder(folder))
            }
            is ApiResult.Failure -> FolderLookupResult.Failure(result.error)
        }
    }

    override suspend fun getTopLevelFolders(): FoldersListResult {
        // Top-level folders are read from the refreshSession response; no separate folder list
        // request is made.
        return when (val result = loomApi.refreshSession()) {
            is ApiResult.Success -> {
                val folders = result.value.myTopLevelFolders
                    .map { FolderMapper.toFolder(it.fragments.simpleFolderWithVideoCount) }
                FoldersListResult.Success(folders)

            }
            is ApiResult.Failure -> FoldersListResult.Failure(result.error)
        }
    }
}
