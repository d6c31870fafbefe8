/*
 * Adapts a collector of ApiResult into a collector of Apollo responses, turning each response into
 * a result with toDataResult before forwarding it.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.FlowCollector

internal class QueryFlowMapper<T : Operation.Data>(
    private val upstream: FlowCollector<ApiResult<T>>
) : FlowCollector<ApolloResponse<T>> {
    override suspend fun emit(value: ApolloResponse<T>) {
        val apiResult = value.toDataResult()
        // Forwards exactly one result for each response, in the order the responses arrive.
        upstream.emit(apiResult)
    }
}
