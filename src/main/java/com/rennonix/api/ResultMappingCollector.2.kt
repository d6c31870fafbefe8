/*
 * Passes each ApiResult on to upstream after rebuilding it as a new Success or Failure that holds
 * the same value or error.
 */
package com.rennonix.api

import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-wraps each received result and forwards it to [upstream].
 */
class ResultMappingCollector<T>(
    private val upstream: FlowCollector<ApiResult<T>>
) : FlowCollector<ApiResult<T>> {

    override suspend fun emit(value: ApiResult<T>) {
        upstream.emit(
            when (value) {
                is ApiResult.Success -> ApiResult.Success<T>(value.value)
                is ApiResult.Failure -> ApiResult.Failure(value.error)
            },
        )
    }
}
