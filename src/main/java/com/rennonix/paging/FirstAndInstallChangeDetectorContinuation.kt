package com.rennonix.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

/**
 * Collects [flow] with a buffer of two values. The first value is passed to [returnFlow];
 * every later value makes [pager] refresh.
 *
 * @param pager           Pager that is refreshed when the underlying source emits again.
 */
internal suspend fun <Value, T : Any, RequestParams : PagingRequest> FirstAndInstallChangeDetectorContinuation(
    flow: Flow<Value>,
    returnFlow: FlowCollector<Value>,
    pager: AbstractPager<T, RequestParams>
) {
    // buffer(2) lets the source emit up to two values ahead of this collector before suspending,
    // so a slow emit does not stall it.
    flow.buffer(2).collect(
        UnderlyingSourceCollector(
            returnFlow,
            pager
        )
    )
}
