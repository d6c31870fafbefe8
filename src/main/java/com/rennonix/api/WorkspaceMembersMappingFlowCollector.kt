/*
 * Rebuilds every ApiResult as a new Success or Failure with the same value or error, then suspends
 * in upstream.emit; OfflineAwareFlow uses it for kind 0.
 */
package com.rennonix.api

import kotlinx.coroutines.flow.FlowCollector

class WorkspaceMembersMappingFlowCollector<T>(
    private val upstream: FlowCollector<ApiResult<T>>,
) : FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        upstream.emit(
            when (value) {
                is ApiResult.Success -> ApiResult.Success(value.value)
                is ApiResult.Failure -> ApiResult.Failure(value.error)
            },
        )
    }
}
