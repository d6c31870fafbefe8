package com.rennonix.search.data

import kotlinx.coroutines.flow.Flow

interface SearchRepository {

  /**
   * Observes recent searches, returning them as a flow of lists of strings.
   */
  fun observeRecentSearches(): Flow<List<String>>

  /**
   * Saves a recent search term to storage.
   */
  suspend fun saveRecentSearch(term: String)

  /**
   * Searches for folders with the provided [query].
   *
   * @return A [FolderSearchResult] holding the [SearchFolderMatch] objects or the error.
   */
  suspend fun searchFolders(query: String): FolderSearchResult

  /**
   * Clears any persisted recent searches.
   */
  suspend fun clearRecentSearches()

  /**
   * Searches for videos with the provided [query].
   *
   * @param query The search query.
   * @param first The number of results to return.
   * @param after The cursor to start the search from.
   * @return A [VideoSearchResult] holding the [SearchVideoMatch] objects or the error.
   */
  suspend fun searchVideos(
    query: String,
    first: Int,
    after: String?,
  ): VideoSearchResult

  /**
   * Ends background work for recent-search storage. Call it once the repository is no longer
   * needed.
   */
  fun destroy()

  sealed class FolderSearchResult {
    // An empty list means no matches and is not an error.
    class Success(val folderMatches: List<SearchFolderMatch>) : FolderSearchResult()

    class Error(val error: Throwable) : FolderSearchResult()
  }

  /**
   * When hasMore is false, paging stops. nextPageToken is the cursor to pass as after for the next
   * request.
   */
  sealed class VideoSearchResult {
    class Success(
      val nextPageToken: String?,
      val videoMatches: List<SearchVideoMatch>,
      val hasMore: Boolean
    ) : VideoSearchResult()

    class Error(val error: Throwable) : VideoSearchResult()
  }
}
