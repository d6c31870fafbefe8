/*
 * Gets a remote file's size from the Content-Length header of a HEAD request, so no body is
 * downloaded; a failed request yields null.
 */
package com.rennonix.commonnet

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.headersContentLength

class RealRemoteFileSizeFetcher(
    private val okHttpClient: OkHttpClient,
) : RemoteFileSizeFetcher {
    override suspend fun querySizeOf(url: String) =
        Request
            .Builder()
            .url(url)
            .method("HEAD", null)
            .build()
            .run { okHttpClient.safeExecuteSuspending(this) }
            ?.headersContentLength()
}
