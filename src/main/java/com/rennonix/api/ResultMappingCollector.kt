package com.rennonix.api

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMappingCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {

    /**
     * An ApiResult is re-wrapped and forwarded; the when must stay exhaustive, so any new ApiResult
     * subtype needs a branch here. Every other value must be an ApolloResponse. Anything else
     * throws ClassCastException here.
     */
    override suspend fun emit(value: T): Unit {
        downstream.emit(
            when (value) {
                is ApiResult<*> -> when (value) {
                    is ApiResult.Success<*> -> ApiResult.Success(value.value)
                    is ApiResult.Failure -> ApiResult.Failure(value.error)
                }
                else -> (value as ApolloResponse<*>).toDataResult()
            },
        )
    }
}
