/*
 * Stamps a configured staging token header on requests to staging hosts, such as
 * api.stage.rennonix.com, and forwards everything else unchanged.
 */
package com.rennonix.commonnet

import okhttp3.Interceptor
import okhttp3.Response

class StagingHeaderInterceptor(
    private val token: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Only hosts containing "stage.rennonix.com" get the staging header.
        if (!originalRequest.url.host.contains("stage.rennonix.com")) {
            return chain.proceed(originalRequest)
        }

        val newRequest =
            originalRequest.newBuilder()
                .apply {
                    // Removing first leaves exactly one x-loom-staging value even if the request
                    // already carried one.
                    removeHeader("x-loom-staging")
                    addHeader("x-loom-staging", token)
                }.build()

        return chain.proceed(newRequest)
    }
}
