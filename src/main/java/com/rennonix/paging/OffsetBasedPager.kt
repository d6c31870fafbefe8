/*
 * Adapts a fetch by offset and size to the pager's page protocol. The pager starts from the
 * initial request, and loadPage passes that request's offset and the fixed page size to fetchPage.
 * Each emitted LoadResult becomes a PageResult carrying the request for the page that follows.
 */
package com.rennonix.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public abstract class OffsetBasedPager<T>(
  coroutineScope: CoroutineScope,
  private val pageSize: Int,
) : AbstractPager<T, OffsetPagingRequest>(coroutineScope) {

  override fun createInitialParams(): OffsetPagingRequest = OffsetPagingRequest(null)

  /**
   * With a page size of 20, a request at offset 40 yields a next request at offset 60, and a
   * request with no offset yields 20.
   */
  override suspend fun loadPage(params: OffsetPagingRequest): Flow<PageResult<T, OffsetPagingRequest>> =
    params.let { request ->
      fetchPage(request.offset, pageSize).map { result ->
        when (result) {
          is LoadResult.Error -> PageResult.Error<T, OffsetPagingRequest>(result.cause)
          is LoadResult.Success -> PageResult.Success(
            result.elements,
            result.hasNextPage,
            // The next page starts right after the current one; a missing offset means the first page.
            OffsetPagingRequest((request.offset ?: 0) + pageSize),
          )
        }
      }
    }

  /**
   * Subclasses supply the data; a null offset asks for the first page.
   */
  public abstract suspend fun fetchPage(offset: Int?, pageSize: Int): Flow<LoadResult<T>>

  public sealed class LoadResult<T> {
    data class Success<T>(val elements: ArrayList<T>, val hasNextPage: Boolean) : LoadResult<T>()

    data class Error<T>(val cause: Throwable) : LoadResult<T>()
  }
}
