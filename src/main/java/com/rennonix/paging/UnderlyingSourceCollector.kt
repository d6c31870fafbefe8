package com.rennonix.paging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Connects the underlying source flow with the pager: the first value goes to [returnFlow],
 * every later value starts a refresh of [pager].
 * It is not thread-safe; the emission index is not synchronized.
 */
internal class UnderlyingSourceCollector<Value, T : Any, RequestParams : PagingRequest>(
        private val returnFlow: FlowCollector<Value>,
        private val pager: AbstractPager<T, RequestParams>
) : FlowCollector<Value> {

    private var emissionIndex = 0

    override suspend fun emit(value: Value) {
        // Post-increment yields the old count; after Int.MAX_VALUE emissions it wraps negative and
        // is rejected.
        val index = emissionIndex++
        if (index < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        // Values are never compared, so a later value equal to the first still triggers a refresh.
        when (index) {
            0 -> {
                // This is the first value. Let's simply pass it to the returnFlow.
                returnFlow.emit(value)
            }
            // The underlying source emitted again.
            else -> {
                // Refresh in a separate coroutine so collection is not held up.
                pager.coroutineScope.launch {
                    pager.refreshInternal(false)
                }
            }
        }
    }
}
