/*
 * Uploads one video from a content Uri to the configured video bucket and turns each failure into
 * an UploadCommand with a retry policy. upload first builds the object key from the file name and
 * reports that name as the title. It then opens the stream, reads its size and runs an
 * UploadVideoFileAction inside timedUpload. Transfer ids and byte progress go back through the
 * constructor callbacks. A NoRetry result marks the task invalid for good, and keyFor strips the
 * per-user prefix from finished keys.
 */
package com.rennonix.fileuploading.internal.aws

import android.net.Uri
import app.config.ServerConfig
import com.rennonix.fileuploading.ContentUriAccessor
import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadFileSource
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import com.rennonix.fileuploading.internal.analytics.timedUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.runInterruptible
import timber.log.Timber
import java.util.UUID

internal class AwsVideoUploadTask(
    private val fileUploadSessionId: UUID,
    serverConfig: ServerConfig,
    private val awsS3TransferUtilityUploader: TransferUploader,
    private val videoFileContentResolver: ContentUriAccessor,
    userId: String,
    private val timestamp: String,
    private val onTransferIdAvailable: suspend (transferId: Int) -> Unit,
    private val onTitleAvailable: suspend (videoTitle: String) -> Unit,
    private val setTotalAndCompletedBytes: suspend (
        totalBytes: Long,
        completedBytes: Long,
    ) -> Unit,
) : UploadFileSource {

    private val serverPath = serverConfig.videoUploadS3Bucket

    /**
     * Object keys are built in the following format:
     * uploads/<userId>/<timestamp>/<filename>
     */
    private val uploadPathPrefix = "uploads/$userId/"

    override fun keyFor(completedUploadResult: UploadCommand.UploadKey): String {
        // With userId "u1", the key "uploads/u1/t1/clip.mp4" becomes "t1/clip.mp4"; a key that
        // lacks the prefix comes back unchanged.
        return completedUploadResult.key.removePrefix(uploadPathPrefix)
    }

    /**
     * Opens the specified [uri] as an input stream and uploads the stream under an object key
     * built from the file name.
     */
    override suspend fun upload(uri: Uri): UploadCommand {
        // A SecurityException from the name lookup or the title callback gives ImmediateRetry, and
        // a null key (no name found) gives AlwaysRetry; both return before any stream is opened.
        val objectKey = try {
            buildObjectKey(uri)
        } catch (e: SecurityException) {
            Timber.e("[%s] No permission to access uri %s", fileUploadSessionId, uri)
            return UploadCommand.UploadResult(
                outcome = UploadRetryPolicy.ImmediateRetry,
            )
        } ?: run {
            Timber.e("[%s] Filename and extension for uri %s cannot be found", fileUploadSessionId, uri)
            return UploadCommand.UploadResult(outcome = UploadRetryPolicy.AlwaysRetry)
        }

        // The blocking open runs on the IO dispatcher, and cancelling the coroutine interrupts it
        // instead of waiting for it to finish.
        val inputStream = runInterruptible(Dispatchers.IO) {
            videoFileContentResolver.openInputStream(uri)
        }

        Timber.d("[%s] Uploading video file", fileUploadSessionId)
        if (inputStream == null) {
            Timber.e("[%s] Input stream for uri cannot be opened", fileUploadSessionId)
            return UploadCommand.UploadResult(outcome = UploadRetryPolicy.AlwaysRetry)
        }

        val contentSize = videoFileContentResolver.getSize(uri)
        val totalBytes = contentSize

        // The action's invoke is passed as the block, and its result is returned unchanged once
        // the validity check below has seen it.
        val uploadResult = timedUpload(
            size = totalBytes,
            block = UploadVideoFileAction(
                uploader = awsS3TransferUtilityUploader,
                bucket = serverPath,
                key = objectKey,
                inputStream = inputStream,
                onTransferIdAvailable = onTransferIdAvailable,
                onTotalAndCompletedBytes = setTotalAndCompletedBytes,
            )::invoke,
        )

        // Only an UploadResult whose outcome is NoRetry clears valid; other results leave it as it
        // was, and nothing sets it back to true.
        if (uploadResult is UploadCommand.UploadResult) {
            if (uploadResult.outcome == UploadRetryPolicy.NoRetry) {
                valid = false
            }
        }
        return uploadResult
    }

    /**
     * Cancels the transfer through the uploader and always returns true.
     */
    override fun canRetry(attempt: Int): Boolean {
        awsS3TransferUtilityUploader.cancel(attempt)
        return true
    }

    private suspend fun buildObjectKey(uri: Uri): String? {
        // A null name returns before onTitleAvailable runs, so the title is reported only when a
        // key can be built.
        val uploadFileName = with(g0_2) { uri.m(videoFileContentResolver) }
            ?: return null

        // Callback to notify the title is available
        onTitleAvailable(uploadFileName)

        // With userId "u1", timestamp "t1" and name "clip.mp4", this gives
        // "uploads/u1/t1/clip.mp4".
        return "${uploadPathPrefix}${timestamp}/$uploadFileName"
    }

    /**
     * Becomes invalidated if the upload fails with an outcome of [UploadRetryPolicy.NoRetry]
     */
    private var valid: Boolean = true

    /**
     * Whether the task is still valid, i.e. no upload has failed with [UploadRetryPolicy.NoRetry]
     */
    override val isValid: Boolean
        get() = valid
}
