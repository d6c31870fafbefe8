/*
 * Emits each ApiResult to upstream as a newly built Success or Failure that holds the same value
 * or error.
 */
package com.rennonix.api

import kotlinx.coroutines.flow.FlowCollector

class ResultMappingFlowCollector<T>(private val upstream: FlowCollector<ApiResult<T>>) :
    FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        upstream.emit(
            when (value) {
                is ApiResult.Success -> ApiResult.Success(value.value)
                is ApiResult.Failure -> ApiResult.Failure(value.error)
            },
        )
    }
}
