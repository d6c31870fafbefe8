/*
 * Uploads a file from a content Uri as a multipart upload: it initiates the upload to get an id,
 * reads the stream in 10 MiB parts and sends each through uploadPartWithRetry, then completes the
 * upload with that id. The bytes uploaded so far and fileSize are passed with each part. Failures
 * inside the open and part loops call abortMultipartUpload with the id before returning an
 * UploadCommand.
 */
package com.rennonix.fileuploading.internal.tdp

import android.net.Uri
import com.rennonix.commonnet.ApiResult
import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.InputStream

/**
 * Keeps reading until the buffer is full or the stream ends, because one read may return fewer
 * bytes; -1 comes back only when nothing was read, so a 25 MiB stream with a 10 MiB buffer yields
 * 10485760, 10485760, 5242880 and then -1.
 */
private fun InputStream.readChunk(buffer: ByteArray): Int {
    var total = 0
    while (total < buffer.size) {
        val n = read(buffer, total, buffer.size - total)
        if (n == -1) break
        total += n
    }
    return if (total == 0) -1 else total
}

internal suspend fun RealTdpVideoFileUploadService.uploadChunkedBody(
    fileSize: Long,
    uploadPath: String,
    uri: Uri,
    scope: CoroutineScope,
): UploadCommand {
    return try {
        Timber.d("[$sessionId] TDP - Starting chunked upload, fileSize: $fileSize bytes")

        val initiateResult = withContext(ioDispatcher) {
            uploadClient.initiateMultipartUpload(uploadPath)
        }

        // Any result other than an UploadKey is returned unchanged and nothing is aborted, since
        // no upload id exists yet.
        val uploadId = (initiateResult as? UploadCommand.UploadKey)?.key ?: return initiateResult

        Timber.d("[$sessionId] TDP - Multipart upload initiated, uploadId: $uploadId")

        val inputStream = try {
            videoFileContentResolver.openInputStream(uri)
                ?: run {
                    uploadClient.abortMultipartUpload(uploadId)
                    return UploadCommand.UploadResult(outcome = UploadRetryPolicy.AlwaysRetry)
                }
        } catch (e: Exception) {
            uploadClient.abortMultipartUpload(uploadId)
            return UploadErrorMapper.mapException(e, sessionId)
        }

        var partNumber = 1
        var uploadedBytes = 0L

        try {
            inputStream.use {
                // Parts are read and uploaded in 10 MiB chunks
                val buffer = ByteArray(10485760)
                var bytesRead: Int

                while (
                    inputStream.readChunk(buffer).also { it1 -> bytesRead = it1 } != -1
                ) {
                    // A full buffer is passed without copying and is refilled next round; only a
                    // short final chunk is copied, so stale bytes past bytesRead are not sent.
                    val partBytes = if (bytesRead == buffer.size) buffer else buffer.copyOf(bytesRead)
                    val currentPartNumber = partNumber
                    val currentUploadedBytes = uploadedBytes

                    val uploadPartResult = withContext(ioDispatcher) {
                        uploadPartWithRetry(
                            currentPartNumber,
                            uploadId,
                            partBytes,
                            currentUploadedBytes,
                            scope,
                            fileSize,
                        )
                    }

                    if (uploadPartResult is ApiResult.Success<*>) {
                        uploadedBytes += bytesRead
                        Timber.d("[$sessionId] Uploaded part $partNumber, progress: $uploadedBytes/$fileSize bytes")
                        partNumber++
                    } else {
                        Timber.w("[$sessionId] TDP - Failed to upload part $partNumber")
                        uploadClient.abortMultipartUpload(uploadId)
                        // A failed part aborts the whole multipart upload and maps that part's
                        // result to a command.
                        return toUploadCommand(uploadPartResult, uploadPath)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "[$sessionId] TDP - Error reading/uploading file")
            uploadClient.abortMultipartUpload(uploadId)
            return UploadCommand.UploadResult(outcome = UploadRetryPolicy.CustomRetry(false))
        }

        // partNumber starts at 1 and is incremented after each uploaded part, so three parts leave
        // it at 4 and give 3.
        val totalParts = if (partNumber > 0) partNumber - 1 else 0

        Timber.d("[$sessionId] TDP - All $totalParts parts uploaded, completing multipart upload")

        withContext(ioDispatcher) {
            uploadClient.completeMultipartUpload(uploadId)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a
        // non-retrying failure.
        if (e is CancellationException) throw e
        Timber.e(e, "[$sessionId] TDP - Chunked upload failed with exception")
        UploadCommand.UploadResult(outcome = UploadRetryPolicy.CustomRetry(false))
    }
}
