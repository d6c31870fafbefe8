/*
 * Implements SearchRepository by delegating searches to a SearchDataSource and translating its
 * results into repository types. Recent search terms live in a DataStore file whose coroutines run
 * in a private scope. destroy() cancels that scope, which ends the DataStore's background work.
 */
package com.rennonix.search.data

import androidx.datastore.core.DataStoreFactory
import app.search.history.RecentSearchesSerializer
import com.rennonix.search.data.SearchRepository.FolderSearchResult
import com.rennonix.search.data.SearchRepository.VideoSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import media.storage.SessionStorage

class SearchRepositoryImpl(
  userDeviceStorage: SessionStorage,
  private val searchWebService: SearchDataSource,
) : SearchRepository {

  /**
   * The Job is the parent that destroy() cancels, and the DataStore runs its work in this scope.
   */
  private val scope = CoroutineScope(Dispatchers.Default + Job())

  /**
   * DataStore allows only one active instance per file, so two live repositories on the same
   * storage would clash.
   */
  private val recentSearchesStore =
    DataStoreFactory.create(
      serializer = RecentSearchesSerializer,
      produceFile = RecentSearchesFile(userDeviceStorage),
      scope = scope,
    )

  override suspend fun saveRecentSearch(term: String) {
    // updateData applies the transform atomically, and any ordering or deduplication comes from
    // addRecentSearch.
    recentSearchesStore.updateData { addRecentSearch(it, term) }
  }

  /**
   * Emits the stored names in stored order and emits again after every successful update.
   */
  override fun observeRecentSearches(): Flow<List<String>> =
    recentSearchesStore.data.map { proto -> proto.recentSearchesList.map { it.name } }

  override suspend fun searchFolders(query: String): FolderSearchResult =
    when (val result = searchWebService.searchFolders(query)) {
      is SearchDataSource.PagedResult.Failure -> FolderSearchResult.Error(result.error)
      is SearchDataSource.PagedResult.Success -> FolderSearchResult.Success(result.items)
    }

  override suspend fun clearRecentSearches() {
    // The fully qualified name calls the top-level function; an unqualified call would resolve to
    // this method and recurse.
    recentSearchesStore.updateData { com.rennonix.search.data.clearRecentSearches() }
  }

  /**
   * endCursor becomes nextPageToken, and hasNextPage becomes hasMore.
   */
  override suspend fun searchVideos(
    query: String,
    first: Int,
    after: String?,
  ): VideoSearchResult =
    when (val result = searchWebService.searchVideos(query, first, after)) {
      is SearchDataSource.SearchResult.Failure -> VideoSearchResult.Error(result.error)
      is SearchDataSource.SearchResult.Success ->
        VideoSearchResult.Success(
          nextPageToken = result.pageInfo.endCursor,
          videoMatches = result.items,
          hasMore = result.pageInfo.hasNextPage,
        )
    }

  override fun destroy() {
    scope.cancel()
  }
}
