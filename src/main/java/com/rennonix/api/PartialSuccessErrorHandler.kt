/*
 * Logs a throwable at warning level and returns nothing, so the caller goes on with its own
 * result.
 */
package com.rennonix.api

import android.util.Log

internal class PartialSuccessErrorHandler(
    private val client: LoomApolloClient
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        client.logger.log(Log.WARN, "GraphQL Query was partially successful", e, emptyMap())
    }
}
