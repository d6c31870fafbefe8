package app.graphql.operation

import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.w_2

/**
 * Wraps a request; D is fixed by the request it holds.
 */
class RequestWrapper<D : w_2.a_2>(val request: d_2<D>) : Operation
