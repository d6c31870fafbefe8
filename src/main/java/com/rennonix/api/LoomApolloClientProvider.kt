package com.rennonix.api

import app.config.AppInfo
import app.config.ServerConfig
import javax.inject.Provider
import logging.DatadogLogger
import okhttp3.OkHttpClient

class LoomApolloClientProvider(
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val datadogLoggerProvider: Provider<DatadogLogger>,
    private val serverConfigProvider: Provider<*>,
    private val appInfoProvider: Provider<*>,
) : Provider<LoomApolloClient> {
    /**
     * Each call queries every provider again and builds a new client. No cacheFile is passed: the
     * HTTP cache is not part of this build, so every request goes to the network.
     */
    override fun get(): LoomApolloClient {
        val okHttpClient: OkHttpClient = okHttpClientProvider.get()
        val datadogLogger: DatadogLogger = datadogLoggerProvider.get()
        // These providers yield untyped values. A wrong binding fails here with
        // ClassCastException.
        val serverConfig: ServerConfig = serverConfigProvider.get() as ServerConfig
        val appInfo: AppInfo = appInfoProvider.get() as AppInfo

        return LoomApolloClient(
            graphqlUrl = serverConfig.graphqlUrl.toString(),
            webSocketServerUrl = serverConfig.webSocketGraphqlUrl,
            okHttpClient = okHttpClient,
            logger = datadogLogger,
            appInfo = appInfo,
        )
    }
}
