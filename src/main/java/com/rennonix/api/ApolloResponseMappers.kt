/*
 * Maps an Apollo response to ApiResult: any errors win even when data is present, and no errors
 * with null data fails with EmptyGraphQlResponseException.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

fun <T : Operation.Data> ApolloResponse<T>.toDataResult(): ApiResult<T> =
    if (errors.isNullOrEmpty()) {
        data?.let { ApiResult.Success(it) } ?: ApiResult.Failure(EmptyGraphQlResponseException())
    } else {
        ApiResult.Failure(GraphQlErrorException(errors.orEmpty()))
    }
