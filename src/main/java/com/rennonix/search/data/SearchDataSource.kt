package com.rennonix.search.data

interface SearchDataSource {
    /**
     * Search outcomes come back as values, and a Failure carries its error.
     */
    sealed class SearchResult {
        class Success(
                val items: ArrayList<SearchVideoMatch>,
                val pageInfo: PageInfo,
        ) : SearchResult()

        class Failure(val error: Throwable) : SearchResult()
    }

    sealed class FolderListing {
        /**
         * hasMore tells whether more folder results follow this page.
         */
        class Success(val items: ArrayList<SearchFolder>, val hasMore: Boolean) : FolderListing()
        class Failure(val error: Throwable) : FolderListing()
    }

    suspend fun searchVideos(query: String): SearchResult
    suspend fun searchFolders(query: String, pageSize: Int, cursor: String): FolderListing

    sealed class PagedResult {
        class Success(val items: ArrayList<WorkspaceUserMatch>) : PagedResult()
        class Failure(val error: Throwable) : PagedResult()
    }

    /**
     * endCursor may be null, but searchFolders needs a non-null cursor string.
     */
    data class PageInfo(val endCursor: String?, val hasNextPage: Boolean)

    fun fetchPage(cursor: String, query: String?, pageSize: Int, page: Int?): PagedSearch
}
