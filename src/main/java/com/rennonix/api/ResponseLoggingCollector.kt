/*
 * Logs each Apollo response as it passes through a flow, then forwards the response unchanged. A
 * response carrying GraphQL errors gets an extra entry listing their messages. Every response also
 * gets a summary entry with its HTTP status code and an error flag.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.network.http.HttpInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseLoggingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val interceptor: ResponseLoggingInterceptor,
    private val operation: ApolloRequest<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T): Unit {
        val operationName = this.operation.operation
        // Each value must be an ApolloResponse; any other value makes this cast throw
        // ClassCastException.
        val response = value as ApolloResponse<*>
        val errors = response.errors ?: emptyList()
        // "true xor isEmpty" equals "not isEmpty". A null errors list becomes empty, giving false,
        // while a list with one error gives true xor false, which is true.
        val hasErrors = true xor errors.isEmpty()

        if (hasErrors) {
            val logger = this.interceptor.datadogLogger
            val properties = mapOf(
                "Android_GraphQL_Operation" to operationName.name(),
                "Android_GraphQL_errors" to errors.map { it.message },
                "Android_Contains_GraphQL_Error" to true
            )
            logger.log(4, "Received GraphQL Error", null, properties)
        }

        val logger = this.interceptor.datadogLogger
        // When the execution context holds no HttpInfo, the status is null, and toString() logs
        // the literal string "null".
        val httpInfo = response.executionContext[HttpInfo]
        val httpStatusCode = httpInfo?.statusCode
        val properties = mapOf(
            "Android_GraphQL_Operation" to operationName.name(),
            "Android_HTTP_Status_Code" to httpStatusCode.toString(),
            "Android_GraphQL_errors" to "",
            "Android_Contains_GraphQL_Error" to hasErrors
        )
        logger.log(4, "Received GraphQL Response", null, properties)
        // Forwarding happens after both log calls, so a logger that throws stops the value from
        // reaching downstream.
        downstream.emit(value)
    }
}
