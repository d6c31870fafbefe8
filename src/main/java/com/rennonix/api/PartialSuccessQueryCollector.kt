package com.rennonix.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow collector that handles partial success responses.
 *
 * A response that carries data is emitted as a success even when it also carries GraphQL errors;
 * those errors are logged. A response without data is emitted as a failure.
 */
internal class PartialSuccessQueryCollector<T : Operation.Data>(
    private val upstream: FlowCollector<ApiResult<T>>,
    private val client: LoomApolloClient
) : FlowCollector<ApolloResponse<T>> {
    override suspend fun emit(value: ApolloResponse<T>) {
        // Error handler to log graphQL errors
        val partialSuccessErrorHandler = PartialSuccessErrorHandler(client)

        val errors = value.errors
        val data = value.data
        val hasErrors = !errors.isNullOrEmpty()
        // Data wins over errors: a response with both counts as a success and its errors are only
        // logged. A null or empty error list counts as no errors. Each response emits exactly one
        // result upstream.
        val apiResult: ApiResult<T> = if (data != null) {
            if (hasErrors) {
                partialSuccessErrorHandler(GraphQlErrorException(errors.orEmpty()))
            }
            ApiResult.Success(data)
        } else if (hasErrors) {
            ApiResult.Failure(GraphQlErrorException(errors.orEmpty()))
        } else {
            ApiResult.Failure(EmptyGraphQlResponseException())
        }

        upstream.emit(apiResult)
    }
}
