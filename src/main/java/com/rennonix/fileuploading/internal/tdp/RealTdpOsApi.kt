/*
 * Sends file bytes to a remote store with HTTP PUT, either as one streamed request for a whole
 * file or as numbered in-memory parts, and turns each HTTP outcome into an ApiResult. Every
 * request URL comes from urlProvider, built from the stored credentials and the raw token string.
 * Every request goes through httpClient on ioDispatcher. Starting, completing and aborting a
 * multipart upload are each delegated to a separate coroutine object that receives this instance.
 * Progress callbacks are wrapped so that the caller's callback gets the two values swapped.
 */
package com.rennonix.fileuploading.internal.tdp

import androidx.compose.foundation.j0_2
import app.db.dao.TdpCredential
import com.rennonix.commonnet.ApiResult
import com.rennonix.commonnet.ProgressRequestBody
import com.rennonix.tokenstorage.TdpToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import com.rennonix.fileuploading.internal.UploadCommand
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Each instance is bound to one session id, one credential and one token; fileUploadSessionId only
 * prefixes log lines, and only uploadFile checks the token's expiration before sending.
 */
internal class RealTdpOsApi(
    val fileUploadSessionId: UUID,
    val credentials: TdpCredential,
    val tdpToken: TdpToken,
    baseHttpClient: OkHttpClient,
    val ioDispatcher: CoroutineDispatcher,
    val json: Json,
) {

    val urlProvider = j0_2(0)

    /**
     * newBuilder keeps the base client's connection pool and dispatcher but replaces its timeouts:
     * read five minutes, write two minutes, connect thirty seconds.
     */
    val httpClient: OkHttpClient = baseHttpClient.newBuilder()
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(2, TimeUnit.MINUTES)
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * The checksum is sent exactly as given and is not computed here; a null fileSize makes
     * contentLength -1, which OkHttp sends with chunked transfer encoding.
     */
    suspend fun uploadFile(
        uploadPath: String,
        checksum: String,
        fileSize: Long?,
        inputStream: InputStream,
        onProgressUpdate: (Long, Long) -> Unit,
    ): ApiResult<Unit> = withContext(ioDispatcher) {
        // The token has to stay valid for at least ten more seconds.
        if (tdpToken.expiration <= System.currentTimeMillis() + 10_000L) {
            Timber.Forest.i("[$fileUploadSessionId] TDP - Token expired, cannot upload file")
            // Example: with an expiration of 1,000,005,000 ms and a current time of 1,000,000,000
            // ms, the margin is under 10,000 ms, so no request is made.
            return@withContext ApiResult.Unauthorized
        }

        // Any exception from the URL lookup, request building, reading inputStream or the call
        // itself ends in the NetworkError result below.
        try {
            val uploadUrl = urlProvider.getUploadUrl(credentials, uploadPath, tdpToken.token)
            val mediaType = "application/octet-stream".toMediaType()
            // Streams the input into the request without buffering the whole file; use closes
            // inputStream after the first write.
            val body = object : RequestBody() {
                override fun contentType(): MediaType = mediaType

                override fun contentLength(): Long = fileSize ?: -1L

                override fun writeTo(sink: BufferedSink) {
                    inputStream.use { sink.writeAll(it.source()) }
                }
            }

            val request = Request.Builder()
                .url(uploadUrl)
                // The two progress values are passed on in reverse order.
                .put(ProgressRequestBody(body) { first, second -> onProgressUpdate(second, first) })
                .header("x-content-checksum-type", "SHA256")
                .header("x-content-checksum", checksum)
                .build()

            // execute blocks the calling thread, which is why the function runs on ioDispatcher;
            // use closes the response on every branch.
            httpClient.newCall(request).execute().use { response ->
                when {
                    response.isSuccessful -> {
                        Timber.Forest.i("[$fileUploadSessionId] TDP - Upload successful: $uploadPath")
                        ApiResult.Success(Unit)
                    }

                    response.code == 401 -> {
                        Timber.Forest.i("[$fileUploadSessionId] TDP - Token expired for: $uploadPath")
                        ApiResult.Unauthorized
                    }

                    response.code == 429 -> {
                        // A missing or non-numeric Retry-After falls back to 60 seconds, while
                        // "30" gives 30.
                        val retryAfter = response.header("Retry-After")?.toIntOrNull() ?: 60
                        Timber.Forest.i(
                            "[$fileUploadSessionId] TDP - Rate limited, retry after: $retryAfter seconds"
                        )
                        ApiResult.TooManyRequests(retryAfter)
                    }

                    response.code in 400..499 -> {
                        // This is the only branch that reads the response body, which becomes the
                        // error message; an absent body gives "Unknown error".
                        val errorMsg = response.body?.string() ?: "Unknown error"
                        Timber.Forest.e("[$fileUploadSessionId] TDP - Bad request: $errorMsg")
                        ApiResult.BadRequest(errorMsg)
                    }

                    else -> {
                        Timber.Forest.i("[$fileUploadSessionId] TDP - Server Error: ${response.code}")
                        ApiResult.ServerError(response.code)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.Forest.e(
                e,
                "[$fileUploadSessionId] TDP - Network error uploading: $uploadPath",
            )
            ApiResult.NetworkError(e)
        }
    }

    /**
     * Unlike uploadFile, this does not check token expiry and has no BadRequest branch. The
     * SHA-256 checksum is computed here from partData and sent Base64-encoded, together with the
     * part number.
     */
    suspend fun uploadPart(
        uploadId: String,
        partData: ByteArray,
        partNumber: Int,
        onProgressUpdate: (Long, Long) -> Unit,
    ): ApiResult<Unit> = withContext(ioDispatcher) {
        try {
            val url = urlProvider.getPartsUrl(credentials, uploadId, tdpToken.token)
            val stream = ByteArrayInputStream(partData)
            // Feeds the digest in 8192-byte reads, so a 20,000-byte part goes in as 8192, 8192 and
            // 3616 bytes, giving the same digest as hashing the whole array at once.
            val digest = MessageDigest.getInstance("SHA-256")
            val buffer = ByteArray(8192)
            var read = stream.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = stream.read(buffer)
            }
            val checksum = Base64.getEncoder().encodeToString(digest.digest())
            // A null media type means no Content-Type is taken from the body; the whole array,
            // from offset 0, is sent.
            val body = partData.toRequestBody(null, 0, partData.size)

            val request = Request.Builder()
                .url(url)
                // The two progress values are passed on in reverse order.
                .put(ProgressRequestBody(body) { first, second -> onProgressUpdate(second, first) })
                .header("x-part-number", partNumber.toString())
                .header("x-content-checksum-type", "SHA256")
                .header("x-content-checksum", checksum)
                .build()

            httpClient.newCall(request).execute().use { response ->
                when {
                    response.isSuccessful -> {
                        Timber.Forest.i("[$fileUploadSessionId] TDP - Part $partNumber uploaded successfully")
                        ApiResult.Success(Unit)
                    }

                    response.code == 401 -> {
                        Timber.Forest.i("[$fileUploadSessionId] TDP - Unauthorized uploading part $partNumber")
                        ApiResult.Unauthorized
                    }

                    response.code == 429 -> {
                        Timber.Forest.i("[$fileUploadSessionId] TDP - Rate limited uploading part $partNumber")
                        val retryAfter = response.header("Retry-After")?.toIntOrNull() ?: 60
                        ApiResult.TooManyRequests(retryAfter)
                    }

                    else -> {
                        Timber.Forest.i(
                            "[$fileUploadSessionId] TDP - Failed to upload part $partNumber: ${response.code}"
                        )
                        ApiResult.ServerError(response.code)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.Forest.e(
                e,
                "[$fileUploadSessionId] TDP - Network error uploading part $partNumber",
            )
            ApiResult.NetworkError(e)
        }
    }

    /**
     * The coroutine object gets this instance and the path and is invoked right away; whatever
     * UploadCommand it returns is passed back unchanged.
     */
    suspend fun initiateMultipartUpload(uploadPath: String): UploadCommand =
        withContext(ioDispatcher) { InitiateMultipartUploadCoroutine(this@RealTdpOsApi, uploadPath)() }

    /**
     * Same pattern as initiation, keyed by uploadId instead of a path, and also run on
     * ioDispatcher.
     */
    suspend fun completeMultipartUpload(uploadId: String): UploadCommand =
        withContext(ioDispatcher) { CompleteMultipartUploadCoroutine(this@RealTdpOsApi, uploadId)() }

    /**
     * Failures are only logged by the caller; this never throws.
     */
    suspend fun abortMultipartUpload(uploadId: String): ApiResult<Unit> =
        withContext(ioDispatcher) { AbortMultipartUploadCoroutine(this@RealTdpOsApi, uploadId)() }
}
