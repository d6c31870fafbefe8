package com.rennonix.api

import android.util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpFetchPolicy
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport
import app.config.AppInfo
import kotlin.jvm.internal.Ref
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
    private val logger: DatadogLogger,
    appInfo: AppInfo,
    cacheFile: File? = null,
) {
    val apolloClient: ApolloClient

    init {
        val apolloClientBuilder = ApolloClient.Builder()
            .httpEngine(a8.c_2(okHttpClient))
            .addHttpInterceptor(com.apollographql.apollo3.network.http.a_2())
            .addInterceptor(RequestLoggingInterceptor(logger))
            .addInterceptor(ResponseLoggingInterceptor(logger))
            .serverUrl(graphqlUrl)
            .subscriptionNetworkTransport(
                WebSocketNetworkTransport.Builder()
                    .protocol(com.apollographql.apollo3.network.ws.g_2.a_2(0))
                    .serverUrl(webSocketServerUrl)
                    .build(),
            )

        // Without a cache file the client is built with no HTTP cache interceptors. With one, the
        // same cacheKeyRef is handed to two interceptors so they share one mutable slot per
        // client.
        val apolloClient = if (cacheFile == null) {
            apolloClientBuilder.build()
        } else {
            val cache = com.apollographql.apollo3.cache.http.d_2(cacheFile)
            val cacheKeyRef = Ref.ObjectRef<String?>()
            apolloClientBuilder
                .addHttpInterceptor(com.apollographql.apollo3.cache.http.g_2(cacheKeyRef))
                .addHttpInterceptor(cache)
                .addInterceptor(com.apollographql.apollo3.cache.http.j(cacheKeyRef, cache))
                .build()
        }
        this.apolloClient = apolloClient
    }

    /**
     * Always fetches from the network and returns only the first response.
     */
    suspend fun <T : Query.Data> queryWithLogging(query: Query<T>): ApiResult<T> {
        return apolloClient
            .query(query)
            .httpFetchPolicy(HttpFetchPolicy.NetworkOnly)
            .toFlow()
            .map { it.toDataResult() }
            .catch { t: Throwable ->
                logger.log(Log.ERROR, "GraphQL Query failed due to network error", t)
            }
            .first()
    }

    /**
     * Queries the network only, ignoring cached data even if it is determined as valid.
     */
    suspend fun <T : Query.Data> queryNetworkOnly(query: Query<T>) = queryWithFetchPolicy(query, HttpFetchPolicy.NetworkOnly).first()

    /**
     * Errors thrown upstream are logged and turned into one trailing Failure, after which the flow
     * completes.
     */
    fun <T : Query.Data> queryWithFetchPolicy(
        query: Query<T>,
        httpFetchPolicy: HttpFetchPolicy,
    ): Flow<ApiResult<T>> {
        return apolloClient
            .query(query)
            .httpFetchPolicy(httpFetchPolicy)
            .toFlow()
            .map { it.toDataResult() }
            .catch { t: Throwable ->
                logger.log(Log.ERROR, "GraphQL Query failed due to network error", t)
                // Emitting here means collectors receive a Failure value instead of the exception.
                emit(ApiResult.Failure(t))
            }
    }

    /**
     * Only the first response is used. Any Exception is logged and returned as Failure rather than
     * rethrown.
     */
    suspend fun <T : Mutation.Data> executeMutation(mutation: Mutation<T>): ApiResult<T> {
        return try {
            apolloClient.mutation(mutation)
                .toFlow()
                .first()
                .toDataResult()
        } catch (e: Exception) {
            logger.log(Log.ERROR, "GraphQL Mutation failed due to network error", e)
            ApiResult.Failure(e)
        }
    }

    /**
     * A failure ends the subscription after its Failure is emitted; nothing resubscribes.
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
