/*
 * Turns OkHttp's callback-based enqueue into a suspend call that returns the response, or logs and
 * returns null when the call fails with an IOException.
 */
package com.rennonix.commonnet

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

suspend fun OkHttpClient.safeExecuteSuspending(request: Request): Response? =
    try {
        // onFailure's exception is rethrown at this suspension point and caught below; a returned
        // Response is still owned by the caller, who must close it.
        suspendCoroutine { continuation ->
            newCall(request).enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        continuation.resume(response)
                    }
                })
        }
    } catch (e: IOException) {
        Timber.e(e)
        null
    }
