package com.rennonix.api

import com.apollographql.apollo3.api.Error

/**
 * Exception whose message joins the given GraphQL errors.
 */
class GraphQlErrorException(errors: List<Error>) : Exception(errors.joinToString(transform = graphQlErrorMessage))
