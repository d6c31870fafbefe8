/*
 * Starts a multipart upload for one filename. It first checks that the shared TDP token has more
 * than 10 seconds left, then POSTs an empty body with a SHA-256 checksum header to the object
 * upload URL. A success whose body parses as MultipartInitPayload yields UploadKey with the
 * reply's uploadId. A 401 or a nearly expired token yields NoRetry, while a missing body, a parse
 * error, any other status or an exception yields CustomRetry(false).
 */
package com.rennonix.fileuploading.internal.tdp

import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.Base64

/**
 * Initialize a multipart upload.
 */
internal class InitiateMultipartUploadCoroutine(
    private val api: RealTdpOsApi,
    private val filename: String,
) {
    suspend operator fun invoke(): UploadCommand {
        // Expiration is compared with currentTimeMillis, so it is in epoch milliseconds. This
        // check sits outside the try, so an exception reading the token here is thrown rather than
        // returned as a result.
        val tokenExpiresAt = api.tdpToken.expiration
        // The token must stay valid for at least another 10 seconds
        if (tokenExpiresAt <= System.currentTimeMillis() + 10000L) {
            Timber.i("[${api.fileUploadSessionId}] TDP - Token expired, cannot initiate multipart upload")
            return UploadCommand.UploadResult(UploadRetryPolicy.NoRetry)
        }

        return try {
            val url = api.urlProvider.getObjectUploadUrl(api.credentials, filename, api.tdpToken.token)

            val emptyBody = ByteArray(0)
            val requestBody = emptyBody.toRequestBody()

            // SHA-256 checksum of the (empty) request body, sent as a header
            val inputStream = ByteArrayInputStream(emptyBody)
            // The same digest steps as in the complete call: the hash of the requestBody bytes,
            // Base64 encoded for the x-content-checksum header.
            val digest = MessageDigest.getInstance("SHA-256")
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
            val checksum = Base64.getEncoder().encodeToString(digest.digest())

            val request = Request.Builder()
                .url(url)
                .method("POST", requestBody)
                .header("x-content-checksum-type", "SHA256")
                .header("x-content-checksum", checksum)
                .build()

            api.httpClient.newCall(request).execute().use { response ->
                val code = response.code
                if (response.isSuccessful) {
                    val body = response.body?.string()
                    if (body != null) {
                        try {
                            // Only uploadId is used, but the payload's fields have no defaults, so
                            // a reply missing any of them fails to decode and ends in
                            // CustomRetry(false).
                            val payload: MultipartInitPayload = api.json.decodeFromString(body)
                            Timber.d("[${api.fileUploadSessionId}] TDP - Initiated multipart upload: ${payload.uploadId}")
                            UploadCommand.UploadKey(payload.uploadId)
                        } catch (e: Exception) {
                            Timber.e(e, "[${api.fileUploadSessionId}] TDP - Failed to parse initiate response")
                            UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
                        }
                    } else {
                        UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
                    }
                } else if (code == 401) {
                    Timber.w("[${api.fileUploadSessionId}] TDP - Unauthorized initiating multipart upload")
                    // Unauthorized gives NoRetry, the same result as the early token-expiry
                    // return.
                    UploadCommand.UploadResult(UploadRetryPolicy.NoRetry)
                } else {
                    Timber.w("[${api.fileUploadSessionId}] TDP - Failed to initiate multipart upload: $code")
                    UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "[${api.fileUploadSessionId}] TDP - Exception initiating multipart upload")
            UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
        }
    }
}
