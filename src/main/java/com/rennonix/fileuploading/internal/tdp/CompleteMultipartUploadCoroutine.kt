/*
 * Finishes a multipart upload by POSTing an empty body, with a SHA-256 checksum header, to the
 * completion URL for the given uploadId, then maps the reply to an UploadCommand. A success whose
 * body parses as MultipartCompletePayload yields UploadKey holding the reply's objectId. A 401
 * yields NoRetry. A missing body, a parse error, any other status or an exception yields
 * CustomRetry(false). The request-building and checksum steps are the same as in the initiate
 * call; the two differ in URL, payload type and which field becomes the key.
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
 * Complete a multipart upload.
 */
internal class CompleteMultipartUploadCoroutine(
    private val api: RealTdpOsApi,
    private val uploadId: String,
) {
    suspend operator fun invoke(): UploadCommand {
        return try {
            val url = api.urlProvider.getCompleteUploadUrl(api.credentials, uploadId, api.tdpToken.token)

            val emptyBody = ByteArray(0)
            val requestBody = emptyBody.toRequestBody()

            // SHA-256 checksum of the (empty) request body, sent as a header
            val inputStream = ByteArrayInputStream(emptyBody)
            // The body is read through the digest in 8192-byte chunks and the hash is Base64
            // encoded for the header. It is computed from the same emptyBody bytes that form
            // requestBody, so changing the body means digesting the new bytes.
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
                    // The body is read once as a string; a null body is treated as a failure, like
                    // a bad status.
                    val body = response.body?.string()
                    if (body != null) {
                        try {
                            val payload: MultipartCompletePayload = api.json.decodeFromString(body)
                            Timber.d("[${api.fileUploadSessionId}] TDP - Multipart upload completed, bucketKey: ${payload.bucketKey}, checksum: ${payload.checksum}")
                            // The key returned is objectId, not the uploadId this class was built
                            // with; bucketKey and checksum are only logged.
                            UploadCommand.UploadKey(payload.objectId)
                        } catch (e: Exception) {
                            Timber.e(e, "[${api.fileUploadSessionId}] TDP - Failed to parse complete response")
                            UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
                        }
                    } else {
                        UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
                    }
                } else if (code == 401) {
                    Timber.w("[${api.fileUploadSessionId}] TDP - Unauthorized completing upload")
                    // 401 is the only failure that maps to NoRetry; every other failure path
                    // returns CustomRetry(false).
                    UploadCommand.UploadResult(UploadRetryPolicy.NoRetry)
                } else {
                    Timber.w("[${api.fileUploadSessionId}] TDP - Failed to complete upload: $code")
                    UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "[${api.fileUploadSessionId}] TDP - Exception completing upload")
            UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
        }
    }
}
