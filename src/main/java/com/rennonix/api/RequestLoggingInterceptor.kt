/*
 * Logs the start of every GraphQL request, with the operation name as a property. The request then
 * goes on unchanged to the rest of the Apollo interceptor chain.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import logging.DatadogLogger

internal class RequestLoggingInterceptor(
    val datadogLogger: DatadogLogger
) : ApolloInterceptor {

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        val name = request.operation.name()
        val properties = mapOf("Android_GraphQL_Operation" to name)
        datadogLogger.log(4, "Began GraphQL Request", null, properties)
        // The chain's flow is returned unwrapped, so this class records only the start of a
        // request, before any response exists.
        return chain.proceed(request)
    }
}
