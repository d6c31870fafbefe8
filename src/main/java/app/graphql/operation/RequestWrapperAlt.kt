package app.graphql.operation

import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.w_2

/**
 * Separate class from RequestWrapper, so type checks distinguish the two.
 */
class RequestWrapperAlt<D : w_2.a_2>(val request: d_2<D>) : Operation
