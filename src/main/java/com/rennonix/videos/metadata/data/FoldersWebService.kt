/*
 * Declares the web calls for the top-level folders and for a single folder. Each call returns a
 * sealed result that holds either the data or the Throwable that failed it.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.common.FolderId

interface FoldersWebService {
    suspend fun getTopLevelFolders(): FoldersResult
    suspend fun getFolder(folderId: FolderId): FolderResult

    sealed class FolderResult {
        class FolderSuccess(val folder: Folder) : FolderResult()
        class FolderFailure(val error: Throwable) : FolderResult()
    }

    sealed class FoldersResult {
        class Success(val folders: List<Folder>) : FoldersResult()
        class Failure(val error: Throwable) : FoldersResult()
    }
}
