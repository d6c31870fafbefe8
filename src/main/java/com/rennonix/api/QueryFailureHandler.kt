/*
 * Logs a failed GraphQL query through the client's logger, then emits the error downstream as an
 * ApiResult.Failure.
 */
package com.rennonix.api

import kotlinx.coroutines.flow.FlowCollector

internal class QueryFailureHandler(
    private val client: LoomApolloClient
) {

    suspend fun <T> handle(collector: FlowCollector<ApiResult<T>>, error: Throwable): Unit {
        val logger = this.client.logger
        logger.log(6, "GraphQL Query failed due to network error", error)
        collector.emit(ApiResult.Failure(error))
    }
}
