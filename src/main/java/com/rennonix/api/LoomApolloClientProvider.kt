package com.rennonix.api

import app.config.AppInfo
import app.config.ServerConfig
import com.rennonix.auth.internal.DelegatingProvider
import javax.inject.Provider
import logging.DatadogLogger
import media.storage.SessionStorage
import okhttp3.OkHttpClient

class LoomApolloClientProvider(
    private val okHttpClientProvider: Provider<*>,
    private val datadogLoggerProvider: DelegatingProvider,
    private val serverConfigProvider: DelegatingProvider,
    private val appInfoProvider: DelegatingProvider,
    private val userDeviceStorageProvider: Provider<*>,
) : Provider<LoomApolloClient> {
    override fun get(): LoomApolloClient {
        // Each get() queries every provider again and builds a new client; each cast throws
        // ClassCastException if a provider yields another type.
        val okHttpClient = okHttpClientProvider.get() as OkHttpClient
        val datadogLogger = datadogLoggerProvider.get() as DatadogLogger
        val serverConfig = serverConfigProvider.get() as ServerConfig
        // AppInfo is read through delegate instead of get(), unlike the other DelegatingProviders.
        val appInfo = appInfoProvider.delegate as AppInfo
        val userDeviceStorage = userDeviceStorageProvider.get() as SessionStorage

        return LoomApolloClient(
            serverConfig.graphqlUrl.toString(),
            serverConfig.webSocketGraphqlUrl,
            okHttpClient,
            datadogLogger,
            appInfo,
            userDeviceStorage.cacheDirectory(),
        )
    }
}
