package com.rennonix.search.data

/**
 * Search calls against the server. Outcomes come back as values, and a Failure carries its error.
 */
interface SearchDataSource {
    sealed class SearchResult {
        class Success(
                val items: List<SearchVideoMatch>,
                val pageInfo: PageInfo,
        ) : SearchResult()

        class Failure(val error: Throwable) : SearchResult()
    }

    sealed class PagedResult {
        class Success(val items: List<SearchFolderMatch>) : PagedResult()
        class Failure(val error: Throwable) : PagedResult()
    }

    /**
     * hasMore tells whether more members follow this page.
     */
    sealed class WorkspaceMembersResult {
        class Success(val items: List<WorkspaceUserMatch>, val hasMore: Boolean) : WorkspaceMembersResult()
        class Failure(val error: Throwable) : WorkspaceMembersResult()
    }

    /**
     * endCursor is null when the server sends no cursor.
     */
    data class PageInfo(val endCursor: String?, val hasNextPage: Boolean)

    suspend fun searchFolders(query: String): PagedResult

    suspend fun searchVideos(query: String, first: Int, after: String?): SearchResult

    fun searchWorkspaceMembers(workspaceId: String, query: String, limit: Int, offset: Int?): WorkspaceMembersFlow
}
