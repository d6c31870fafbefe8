/*
 * Adapts a cursor-based source to AbstractPager. A null cursor requests the first page. Each
 * CursorPageResult is mapped to a PageResult, with nextCursor wrapped as the next request params.
 * A Success whose nextCursor is null therefore yields params marked as the first page.
 */
package com.rennonix.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Pager that uses a cursor to point to the position of the items in the next page.
 */
public abstract class CursorBasedPager<T>(
    coroutineScope: CoroutineScope,
) : AbstractPager<T, CursorRequestParams>(coroutineScope) {

    /**
     * The null cursor makes isFirstPage true, which satisfies the check in invalidate and refresh.
     */
    final override fun createInitialParams() = CursorRequestParams(null)

    protected abstract suspend fun loadCursorPage(cursor: String?): Flow<CursorPageResult<T>>

    final override suspend fun loadPage(params: CursorRequestParams): Flow<PageResult<T, CursorRequestParams>> {
        return loadCursorPage(params.cursor).map {
            when (it) {
                is CursorPageResult.Success -> {
                    // For example, nextCursor "x" gives CursorRequestParams("x"), which is not a
                    // first page, so that page is appended.
                    PageResult.Success(it.elements, it.hasNextPage, CursorRequestParams(it.nextCursor))
                }

                is CursorPageResult.Error -> PageResult.Error(it.cause)
            }
        }
    }

    sealed class CursorPageResult<T> {
        data class Success<T>(
            val elements: ArrayList<T>,
            val nextCursor: String?,
            val hasNextPage: Boolean,
        ) : CursorPageResult<T>()

        data class Error<T>(
            val cause: Throwable,
        ) : CursorPageResult<T>()
    }
}
