package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.FetcherResult

class TopLevelFoldersStoreFetcher(private val foldersWebService: FoldersWebService) {
    /**
     * An empty success list is data too (a user without folders); a failure is a FetcherResult.Error.
     */
    suspend operator fun invoke(key: Unit) = when (val result = foldersWebService.getTopLevelFolders()) {
        is FoldersWebService.FoldersResult.Success -> {
            FetcherResult.Data(result.folders)
        }
        is FoldersWebService.FoldersResult.Failure -> FetcherResult.Error.Exception(result.error)
    }
}
