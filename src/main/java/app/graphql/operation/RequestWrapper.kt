/*
 * Wraps an Apollo request as an Operation, keeping its data type D.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.ApolloRequest


class RequestWrapper<D : com.apollographql.apollo3.api.Operation.Data>(val request: ApolloRequest<D>) : Operation
