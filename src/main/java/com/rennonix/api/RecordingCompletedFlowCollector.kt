/*
 * Passes each ApiResult on to the downstream collector as a new Success or Failure carrying the
 * same value or error.
 */
package com.rennonix.api

import kotlinx.coroutines.flow.FlowCollector

class RecordingCompletedFlowCollector<T>(
    private val downstream: FlowCollector<ApiResult<T>>,
) : FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        val copy =
            when (value) {
                is ApiResult.Success -> ApiResult.Success(value.value)
                is ApiResult.Failure -> ApiResult.Failure(value.error)
            }
        downstream.emit(copy)
    }
}
