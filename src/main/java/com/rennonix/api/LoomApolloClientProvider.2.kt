/*
 * Builds a new LoomApolloClient on each get() call from the injected OkHttp client, Datadog
 * logger, server configuration and app info.
 */
package com.rennonix.api

import app.config.AppInfo
import app.config.ServerConfig
import com.rennonix.auth.internal.SwitchingProvider
import javax.inject.Provider
import logging.DatadogLogger
import okhttp3.OkHttpClient

class LoomApolloClientProvider(
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val datadogLoggerProvider: Provider<DatadogLogger>,
    private val serverConfigProvider: SwitchingProvider,
    private val appInfoProvider: SwitchingProvider,
) : Provider<LoomApolloClient> {
    override fun get(): LoomApolloClient {
        val okHttpClient: OkHttpClient = okHttpClientProvider.get()
        val datadogLogger: DatadogLogger = datadogLoggerProvider.get()
        // These casts throw ClassCastException when the provided object is not a ServerConfig or
        // an AppInfo.
        val serverConfig: ServerConfig = serverConfigProvider.get() as ServerConfig
        val appInfo: AppInfo = appInfoProvider.get() as AppInfo

        // No cacheFile is passed, so the constructor default of null is used.
        return LoomApolloClient(
            graphqlUrl = serverConfig.graphqlUrl.toString(),
            webSocketServerUrl = serverConfig.webSocketGraphqlUrl,
            okHttpClient = okHttpClient,
            logger = datadogLogger,
            appInfo = appInfo,
        )
    }
}
