/*
 * Builds a preconfigured OkHttp builder: a Stetho network interceptor, application interceptors
 * for user agent, request headers and retry, and 30-second connect, read and write timeouts.
 * Callers get the builder, not a client, so they can add more before build().
 */
package com.rennonix.commonnet

import app.config.AppInfo
import app.config.ServerConfig
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class OkHttpClientFactory(
    private val userAgent: String,
    private val serverConfig: ServerConfig,
    private val appInfo: AppInfo,
) {
    fun createClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            // Add Stetho interceptor
            addNetworkInterceptor(StethoInterceptor())

            interceptors().apply {
                add(UserAgentInterceptor(userAgent))
                add(LoomHeadersInterceptor(appInfo))
            }

            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)

            interceptors().add(RetryInterceptor(0))

            // Added only when the server config has a token, and last among the application
            // interceptors, so it runs after the others on the way out.
            serverConfig.exceptionHeaderToken?.let { token ->
                interceptors().add(StagingHeaderInterceptor(token))
            }
        }
    }
}
