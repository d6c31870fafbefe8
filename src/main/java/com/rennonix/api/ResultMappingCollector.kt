package com.rennonix.api

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMappingCollector<T>(
    private val downstream: FlowCollector<Any>
) : FlowCollector<T> {

    /**
     * Every value must be an ApolloResponse. Anything else throws ClassCastException here.
     */
    override suspend fun emit(value: T): Unit {
        downstream.emit(ApolloResponseMappers.toDataResult(value as ApolloResponse<*>))
    }
}
