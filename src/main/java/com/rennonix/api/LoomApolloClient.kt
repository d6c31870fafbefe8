/*
 * Wraps one Apollo GraphQL client, built at construction, and turns its responses into ApiResult
 * values, logging network failures to the Datadog logger. Queries and mutations resolve to the
 * first emitted response, while queryWithFetchPolicy and subscribeAsFlow return flows that map
 * every response. HTTP requests go through the given OkHttpClient to graphqlUrl, and subscriptions
 * use a separate WebSocket transport at webSocketServerUrl with the graphql-ws protocol.
 */
package com.rennonix.api

import android.util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.LoggingInterceptor
import com.apollographql.apollo3.network.ws.GraphQLWsProtocol
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport
import app.config.AppInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.DatadogLogger
import okhttp3.OkHttpClient
import java.io.File

/**
 * Provides a [ApolloClient] that also allows to send messages to [DatadogLogger].
 */
class LoomApolloClient(
    graphqlUrl: String,
    webSocketServerUrl: String,
    okHttpClient: OkHttpClient,
    internal val logger: DatadogLogger,
    appInfo: AppInfo,
    cacheFile: File? = null,
) {
    /**
     * Assigned exactly once in init, and every request method below sends through this instance.
     */
    val apolloClient: ApolloClient

    init {
        // The request and response logging interceptors run on the GraphQL call chain in the order
        // they are added, separate from the HTTP-level LoggingInterceptor.
        val apolloClientBuilder = ApolloClient.Builder()
            .httpEngine(DefaultHttpEngine(okHttpClient))
            .addHttpInterceptor(LoggingInterceptor())
            .addInterceptor(RequestLoggingInterceptor(logger))
            .addInterceptor(ResponseLoggingInterceptor(logger))
            .serverUrl(graphqlUrl)
            .subscriptionNetworkTransport(
                WebSocketNetworkTransport.Builder()
                    .protocol(GraphQLWsProtocol.Factory())
                    .serverUrl(webSocketServerUrl)
                    .build(),
            )

        // The HTTP cache is not part of this build, so cacheFile is unused and every request goes
        // to the network.
        val apolloClient = apolloClientBuilder.build()
        this.apolloClient = apolloClient
    }

    /**
     * Takes only the first element of the mapped flow, so each call yields a single ApiResult;
     * toDataResult decides between Success and Failure for a response.
     */
    suspend fun <T : Query.Data> queryWithLogging(query: Query<T>): ApiResult<T> {
        return apolloClient
            .query(query)
            .toFlow()
            .map { it.toDataResult() }
            .catch { t: Throwable ->
                logger.log(Log.ERROR, "GraphQL Query failed due to network error", t)
                // Emitting a value here lets first() return a Failure instead of throwing the
                // upstream error.
                emit(ApiResult.Failure(t))
            }
            .first()
    }

    /**
     * Queries the network only, ignoring cached data even if it is determined as valid.
     */
    suspend fun <T : Query.Data> queryNetworkOnly(query: Query<T>) = queryWithFetchPolicy(query).first()

    /**
     * Returns the mapped flow without taking its first item, so nothing is sent until it is
     * collected and the collector sees every response Apollo emits.
     */
    fun <T : Query.Data> queryWithFetchPolicy(
        query: Query<T>,
    ): Flow<ApiResult<T>> {
        return apolloClient
            .query(query)
            .toFlow()
            .map { it.toDataResult() }
            .catch { t: Throwable ->
                logger.log(Log.ERROR, "GraphQL Query failed due to network error", t)
                // The flow completes after this emit, so a thrown error reaches the collector as
                // exactly one Failure.
                emit(ApiResult.Failure(t))
            }
    }

    /**
     * Only the first response is used. Any Exception other than cancellation is logged and returned
     * as Failure rather than rethrown.
     */
    suspend fun <T : Mutation.Data> executeMutation(mutation: Mutation<T>): ApiResult<T> {
        // One try block covers both getting the first response and mapping it with toDataResult,
        // so an error in either step becomes a Failure.
        return try {
            apolloClient.mutation(mutation)
                .toFlow()
                .first()
                .toDataResult()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine cancels normally instead of
            // receiving a Failure.
            throw e
        } catch (e: Exception) {
            logger.log(Log.ERROR, "GraphQL Mutation failed due to network error", e)
            ApiResult.Failure(e)
        }
    }

    /**
     * Each server event on the WebSocket becomes one ApiResult; a transport error ends the stream
     * after one logged Failure.
     */
    fun <T : Subscription.Data> subscribeAsFlow(subscription: Subscription<T>): Flow<ApiResult<T>> {
        return apolloClient
            .subscription(subscription)
            .toFlow()
            .map { it.toDataResult() }
            .catch { t: Throwable ->
                logger.log(Log.ERROR, "GraphQL Subscription failed due to network error", t)
                emit(ApiResult.Failure(t))
            }
    }
}
