/*
 * Same wrapper as RequestWrapper: an Apollo request typed by D, as an Operation.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.ApolloRequest


class RequestWrapperAlt<D : com.apollographql.apollo3.api.Operation.Data>(val request: ApolloRequest<D>) : Operation
