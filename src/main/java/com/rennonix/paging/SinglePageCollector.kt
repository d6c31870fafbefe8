package com.rennonix.paging

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each single-page load result onto a page result before passing it downstream, as
 * SinglePagePager.loadPage does: an error keeps its cause, a success never has a next page.
 */
internal class SinglePageCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val pageResult = when (val result = value as SinglePagePager.LoadResult<*>) {
            is SinglePagePager.LoadResult.Error -> PageResult.Error<Any?, FirstPageParams>(result.cause)
            is SinglePagePager.LoadResult.Success -> PageResult.Success<Any?, FirstPageParams>(
                result.elements,
                false,
                FirstPageParams,
            )
        }
        downstream.emit(pageResult)
    }
}
