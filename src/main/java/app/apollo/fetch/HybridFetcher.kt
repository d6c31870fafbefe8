/*
 * Routes a GraphQL request by operation kind: queries and mutations go to the HTTP network
 * transport, subscriptions go to the CacheFetcher, and the resulting Flow runs on the supplied
 * dispatcher.
 */
package app.apollo.fetch

import app.apollo.cache.CacheFetcher
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import io.sentry.m1_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class HybridFetcher(
    val network: HttpNetworkTransport,
    val cache: CacheFetcher,
    val dispatcher: CoroutineDispatcher,
) : DataFetcher {

    override fun <D : Operation.Data> fetch(
        request: ApolloRequest<D>,
        concourse: m1_2,
    ): Flow<ApolloResponse<D>> {
        // Any other Operation subtype fails at once with an IllegalStateException from error,
        // before any Flow is built.
        val flow = when (request.operation) {
            is Query -> network.execute(request)
            is Mutation -> network.execute(request)
            is Subscription -> cache.fetch(request)
            else -> error("")
        }

        // flowOn moves upstream collection onto dispatcher while the collector keeps its own
        // context.
        return flow.flowOn(dispatcher)
    }
}
