package com.rennonix.videos.metadata.data

import com.rennonix.common.FolderId

interface FoldersWebService {
    suspend fun getTopFolders(): FoldersResult
    suspend fun getFolder(folderId: FolderId): FolderResult

    sealed class FolderResult {
        class FolderSuccess(val folder: Folder) : FolderResult()
        class FolderFailure(val error: Throwable) : FolderResult()
    }

    sealed class FoldersResult {
        /**
         * Holds an ArrayList, while the repository's FoldersResult.Success accepts any List.
         */
        class Success(val folders: ArrayList<Folder>) : FoldersResult()
        class Failure(val error: Throwable) : FoldersResult()
    }
}
