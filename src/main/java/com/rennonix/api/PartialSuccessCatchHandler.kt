/*
 * Logs a throwable at error level, then emits it downstream as an ApiResult.Failure.
 */
package com.rennonix.api

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class PartialSuccessCatchHandler(
    private val client: LoomApolloClient
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<Nothing>>, e: Throwable) {
        client.logger.log(Log.ERROR, "GraphQL Query failed due to network error", e)
        // Emitted rather than rethrown, so the collector receives the error as a value.
        collector.emit(ApiResult.Failure(e))
    }
}
