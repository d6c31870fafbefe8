package com.rennonix.commonnet

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the request again after an IOException, at most [maxRetries] more times; the last
 * failure is rethrown. With 0 the request is sent once.
 */
class RetryInterceptor(
    private val maxRetries: Int,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= maxRetries) throw e
                attempt++
            }
        }
    }
}
