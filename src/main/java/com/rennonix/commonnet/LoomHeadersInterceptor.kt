package com.rennonix.commonnet

import app.config.AppInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client and request-source headers to requests whose host contains "rennonix.com"; all other
 * requests pass through unchanged.
 */
class LoomHeadersInterceptor(
    private val appInfo: AppInfo,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        if (!originalRequest.url.host.contains("rennonix.com")) {
            return chain.proceed(originalRequest)
        }

        val newRequest =
            originalRequest.newBuilder()
                .apply {
                    // addHeader appends, so removing first leaves exactly one value even if the
                    // caller already set one.
                    removeHeader("client")
                    addHeader("client", "android-app")
                    removeHeader("X-Loom-Request-Source")
                    addHeader("X-Loom-Request-Source", appInfo.androidLoomRequestSourceHeader())
                }.build()

        return chain.proceed(newRequest)
    }
}
