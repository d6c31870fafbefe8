package com.rennonix.paging

/**
 * Load paging call result.
 * In addition to [elements], [hasNextPage] is returned to indicate whether it's the last page.
 * [nextRequestParams] is used to specify info, as a request object, about the next page.
 */
public sealed class PageResult<T, RequestParams> {
    /**
     * Only Success carries next request params, so only it requires the PagingRequest bound.
     */
    public data class Success<T, RequestParams : PagingRequest>(
        val elements: List<T>,
        val hasNextPage: Boolean,
        val nextRequestParams: RequestParams,
    ) : PageResult<T, RequestParams>()

    public data class Error<T, RequestParams>(
        val cause: Throwable,
    ) : PageResult<T, RequestParams>()
}
