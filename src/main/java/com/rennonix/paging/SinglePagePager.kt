/*
 * Adapts one unpaged fetch to the pager protocol. loadPage ignores its params, calls fetchPage,
 * and maps each emitted LoadResult to a PageResult whose next request is again FirstPageParams.
 */
package com.rennonix.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public abstract class SinglePagePager<T>(
  coroutineScope: CoroutineScope,
) : AbstractPager<T, FirstPageParams>(coroutineScope) {
  /**
   * The first request is also the only one this pager ever makes.
   */
  override fun createInitialParams(): FirstPageParams = FirstPageParams

  override suspend fun loadPage(params: FirstPageParams): Flow<PageResult<T, FirstPageParams>> =
    params.let {
      fetchPage().map { result ->
        when (result) {
          is LoadResult.Error -> PageResult.Error<T, FirstPageParams>(result.cause)
          // A single page never has a next page.
          is LoadResult.Success -> PageResult.Success(
            result.elements,
            false,
            FirstPageParams
          )
        }
      }
    }

  public abstract suspend fun fetchPage(): Flow<LoadResult<T>>

  public sealed class LoadResult<T> {
    // There is no next-page flag here because loadPage always reports false.
    data class Success<T>(val elements: ArrayList<T>) : LoadResult<T>()

    data class Error<T>(val cause: Throwable) : LoadResult<T>()
  }
}
