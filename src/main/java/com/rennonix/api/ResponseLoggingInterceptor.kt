/*
 * Adds response logging to Apollo's interceptor chain. The request goes on unchanged, and the
 * returned flow is wrapped so that each response is logged before the caller sees it.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import logging.DatadogLogger

internal class ResponseLoggingInterceptor(
    val datadogLogger: DatadogLogger
) : ApolloInterceptor {

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        val responseFlow = chain.proceed(request)
        // Passing this interceptor gives each collector access to the shared logger field.
        return ResponseLoggingFlow(responseFlow, this, request)
    }
}
