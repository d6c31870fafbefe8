/*
 * Uploads one video picked by content URI to TDP and turns each outcome into an upload command
 * with a retry policy. upload first builds a storage key from the display name, then queries the
 * size, then runs the chunked path or the single path on the IO dispatcher. uploadPartWithRetry
 * and toUploadCommand are public helpers for those paths. The key prefix is shared state that
 * keyFor strips again, and the retriesEnabled flag, once cleared by a NoRetry result, makes
 * isValid false for good.
 */
package com.rennonix.fileuploading.internal.tdp

import android.net.Uri
import com.rennonix.commonnet.ApiResult
import com.rennonix.fileuploading.ContentUriAccessor
import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadFileSource
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Upload service for TDP video file uploads.
 */
internal class RealTdpVideoFileUploadService(
    val sessionId: UUID,
    userId: String,
    val uploadClient: RealTdpOsApi,
    val videoFileContentResolver: ContentUriAccessor,
    private val onTitleAvailable: suspend (String) -> Unit,
    val setTotalAndCompletedBytes: suspend (totalBytes: Long, completedBytes: Long) -> Unit,
) : UploadFileSource {

    val ioDispatcher = Dispatchers.IO
    /**
     * Set to false only when an upload returns NoRetry, and never set back, so isValid stays false
     * after that.
     */
    private var retriesEnabled = true
    /**
     * Every key from resolveUploadKeyForUri starts with this; for userId "u1" a key looks like
     * "uploads-u1-<sessionId>.mp4".
     */
    private val uploadRootDirectory = "uploads-$userId-"

    override suspend fun upload(uri: Uri): UploadCommand {
        val uploadKey = try {
            resolveUploadKeyForUri(uri)
        } catch (e: SecurityException) {
            Timber.e("[%s] TDP - No permission to access uri %s", sessionId, uri)
            return UploadCommand.UploadResult(UploadRetryPolicy.ImmediateRetry)
        }

        if (uploadKey == null) {
            Timber.e("[%s] TDP - Filename and extension for uri %s cannot be found", sessionId, uri)
            return UploadCommand.UploadResult(UploadRetryPolicy.AlwaysRetry)
        }

        Timber.i("[%s] TDP - Uploading video file", sessionId)

        val fileSize = try {
            videoFileContentResolver.getSize(uri)
        } catch (e: SecurityException) {
            Timber.e(e, "[%s] TDP - No permission to query file size", sessionId)
            return UploadCommand.UploadResult(UploadRetryPolicy.ImmediateRetry)
        }

        // An unknown (null) size takes the single path with null passed on, and exactly 10_485_760
        // bytes already takes the chunked path; a 12 MiB file is chunked and a 5 MiB file is not.
        val uploadResult = if (fileSize != null && fileSize >= MAX_CHUNK_SIZE) {
            Timber.i("[%s] File size %d >= %d, using chunked upload", sessionId, fileSize, MAX_CHUNK_SIZE)
            val contentLength = fileSize
            withContext(ioDispatcher) {
                uploadChunkedBody(contentLength, uploadKey, uri, this)
            }
        } else {
            // Only the log falls back to 0; the single upload still gets the possibly null
            // fileSize.
            val sizeForLog = fileSize ?: 0L
            Timber.i("[%s] File size %d < %d, using single upload", sessionId, sizeForLog, MAX_CHUNK_SIZE)
            withContext(ioDispatcher) {
                UploadSingleFileCoroutine(this@RealTdpVideoFileUploadService, uri, fileSize, uploadKey)(this)
            }
        }

        // Success and other policies leave the flag alone; in toUploadCommand, NoRetry comes only
        // from Unauthorized.
        if (uploadResult is UploadCommand.UploadResult && uploadResult.outcome == UploadRetryPolicy.NoRetry) {
            retriesEnabled = false
        }

        return uploadResult
    }

    override fun keyFor(completedUploadResult: UploadCommand.UploadKey): String {
        // A key without the prefix comes back unchanged.
        return completedUploadResult.key.removePrefix(uploadRootDirectory)
    }

    /**
     * Any attempt number is accepted; stopping retries relies on isValid instead.
     */
    override fun canRetry(attempt: Int): Boolean = true

    override val isValid: Boolean get() = retriesEnabled

    private suspend fun resolveUploadKeyForUri(uri: Uri): String? {
        // When no name is found, null returns at once and onTitleAvailable is not called.
        val displayName = with(g0_2) { uri.m(videoFileContentResolver) }
            ?: return null
        // The title is reported before any size query or transfer, so it fires even if the upload
        // later fails.
        onTitleAvailable(displayName)
        // Only the text after the last dot is kept: "clip.final.mp4" gives "mp4" and the key
        // "<sessionId>.mp4", while "clip" has no dot and gives the bare session id.
        val extension = displayName.substringAfterLast('.', "")
        val fileName = if (extension.isNotEmpty()) {
            "$sessionId.$extension"
        } else {
            "$sessionId"
        }
        return "$uploadRootDirectory$fileName"
    }

    /**
     * Uploads a single part with retry logic using [RealTdpOsApi] directly.
     *
     * @param partNumber Part number
     * @param uploadId TDP upload ID
     * @param partData Raw chunk bytes
     * @param bytesUploadedBeforePart Cumulative bytes uploaded before this part
     * @param scope Coroutine scope for progress updates
     * @param fileSize Total file size for progress reporting
     */
    suspend fun uploadPartWithRetry(
        partNumber: Int,
        uploadId: String,
        partData: ByteArray,
        bytesUploadedBeforePart: Long,
        scope: CoroutineScope,
        fileSize: Long,
    ): ApiResult<Unit> {
        var attempt = 0
        while (attempt < MAX_PART_RETRY_COUNT) {
            if (attempt > 0) {
                // Backoff grows linearly: no wait before the first attempt, 1000 ms before the
                // second and 2000 ms before the third.
                val backoffMs = RETRY_BASE_DELAY_MS * attempt
                Timber.i("[$sessionId] Retrying part $partNumber after ${backoffMs}ms (attempt $attempt)")
                delay(backoffMs)
            }

            // Progress is offset by earlier parts: with 10_485_760 bytes before this part and 1000
            // written, it reports 10_486_760 of fileSize.
            val progress: (Long, Long) -> Unit = { _, bytesWritten ->
                val totalBytesWritten = bytesUploadedBeforePart + bytesWritten
                scope.launch {
                    setTotalAndCompletedBytes(fileSize, totalBytesWritten)
                }
            }

            val result = withContext(uploadClient.ioDispatcher) {
                uploadClient.uploadPart(uploadId, partData, partNumber, progress)
            }

            // Unauthorized and TooManyRequests are returned at once without another attempt; any
            // other failure uses up one of the three attempts.
            when (result) {
                is ApiResult.Success<*> -> {
                    Timber.i("[$sessionId] Part $partNumber uploaded successfully")
                    return result
                }
                is ApiResult.Unauthorized -> {
                    Timber.i("[$sessionId] TDP - Unauthorized uploading part $partNumber")
                    return result
                }
                is ApiResult.TooManyRequests -> {
                    Timber.i("[$sessionId] TDP - Rate limited uploading part $partNumber")
                    return result
                }
                else -> {
                    Timber.i("[$sessionId] TDP - Failed to upload part $partNumber (attempt ${attempt + 1})")
                    attempt++
                }
            }
        }

        // Once every attempt has failed, the part is reported as a network error, which
        // toUploadCommand maps to LimitedRetry.
        Timber.e("[$sessionId] TDP - Part $partNumber failed after $MAX_PART_RETRY_COUNT attempts")
        return ApiResult.NetworkError(Exception("Part $partNumber upload failed"))
    }

    /**
     * Maps the API result of an upload to the upload command reported for [uploadKey].
     */
    fun toUploadCommand(result: ApiResult<*>, uploadKey: String): UploadCommand {
        // BadRequest, ServerError and TooManyRequests all end in CustomRetry(false).
        return when (result) {
            is ApiResult.Success<*> -> UploadCommand.UploadKey(uploadKey)
            is ApiResult.Unauthorized -> UploadCommand.UploadResult(UploadRetryPolicy.NoRetry)
            is ApiResult.BadRequest -> {
                Throwable(result.message)
                UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
            }
            is ApiResult.NetworkError -> UploadCommand.UploadResult(UploadRetryPolicy.LimitedRetry)
            is ApiResult.ServerError -> {
                Throwable("Server error with status code ${result.statusCode}")
                UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
            }
            is ApiResult.TooManyRequests -> {
                Throwable("Too many requests, retry after ${result.retryAfterSeconds} seconds")
                UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
            }
        }
    }

    private companion object {
        // Files at or above this size (10 MiB) are uploaded in chunks
        private const val MAX_CHUNK_SIZE = 10_485_760
        private const val MAX_PART_RETRY_COUNT = 3
        private const val RETRY_BASE_DELAY_MS = 1000L

        /**
         * Parsing with this instance skips JSON keys that the target type doesn't declare.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
