/*
 * Contract for running a GraphQL request and streaming back its responses as a Flow; HybridFetcher
 * picks the source for each operation kind.
 */
package app.apollo.fetch

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.sentry.m1_2
import kotlinx.coroutines.flow.Flow

interface DataFetcher {
    fun <D : Operation.Data> fetch(
        request: ApolloRequest<D>,
        concourse: m1_2,
    ): Flow<ApolloResponse<D>>
}
