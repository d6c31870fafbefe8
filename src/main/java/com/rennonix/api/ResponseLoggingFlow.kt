/*
 * Wraps an Apollo response flow so that each response passes through a ResponseLoggingCollector
 * before it reaches the caller's collector.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseLoggingFlow<D : Operation.Data>(
    private val upstream: Flow<ApolloResponse<D>>,
    private val interceptor: ResponseLoggingInterceptor,
    private val operation: ApolloRequest<D>
) : Flow<ApolloResponse<D>> {

    override suspend fun collect(collector: FlowCollector<ApolloResponse<D>>): Unit {
        // A new wrapper is built on each collect call, and nothing is logged until a collector
        // subscribes.
        upstream.collect(ResponseLoggingCollector(collector, interceptor, operation))
    }
}
