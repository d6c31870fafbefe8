/*
 * Loads one folder by id for a Store: success becomes FetcherResult data holding the folder, and
 * failure becomes an exception error.
 */
package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.FetcherResult
import com.rennonix.common.FolderId

internal class SingleFolderStoreFetcher(
    private val foldersWebService: FoldersWebService,
) {

    /**
     * The star-projected return type gives callers no static type for the folder data.
     */
    suspend operator fun invoke(folderId: FolderId): FetcherResult<*> =
        when (val folderResult = foldersWebService.getFolder(folderId)) {
            is FoldersWebService.FolderResult.FolderSuccess -> {
                val folder = folderResult.folder
                FetcherResult.Data(folder)
            }
            is FoldersWebService.FolderResult.FolderFailure -> {
                FetcherResult.Error.Exception(folderResult.error)
            }
        }
}
