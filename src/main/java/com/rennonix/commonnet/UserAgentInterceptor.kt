/*
 * Sets the User-Agent header on every request to the configured string, whatever value the request
 * already had.
 */
package com.rennonix.commonnet

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val userAgent: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request =
            chain
                .request()
                .newBuilder()
                .apply {
                    // Removing first replaces any existing User-Agent instead of adding a second
                    // value.
                    removeHeader("User-Agent")
                    addHeader("User-Agent", userAgent)
                }.build()

        return chain.proceed(request)
    }
}
