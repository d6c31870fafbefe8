/*
 * Implements FoldersWebService on top of LoomApi. Each call turns the API's ApiResult into the
 * service's own success or failure type, and FolderMapper converts API folder fragments into
 * domain folders. Failures pass the API error through unchanged.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.common.FolderId

class RealFoldersWebService(private val loomApi: LoomApi) : FoldersWebService {

    override suspend fun getFolder(folderId: FolderId): FoldersWebService.FolderResult {
        return when (val result = loomApi.getFolderVideos(folderId.string)) {
            is ApiResult.Success -> {
                val folder = result.value.folder.fragments.folder
                FoldersWebService.FolderResult.FolderSuccess(FolderMapper.toFolder(folder))
            }
            is ApiResult.Failure -> FoldersWebService.FolderResult.FolderFailure(result.error)
        }
    }

    override suspend fun getTopLevelFolders(): FoldersWebService.FoldersResult {
        // Top-level folders come from the refreshSession response rather than a folder query. An
        // empty list still produces Success.
        return when (val result = loomApi.refreshSession()) {
            is ApiResult.Success -> {
                val folders = result.value.myTopLevelFolders
                    .map { FolderMapper.toFolder(it.fragments.folder) }
                FoldersWebService.FoldersResult.Success(folders)

            }
            is ApiResult.Failure -> FoldersWebService.FoldersResult.Failure(result.error)
        }
    }
}
