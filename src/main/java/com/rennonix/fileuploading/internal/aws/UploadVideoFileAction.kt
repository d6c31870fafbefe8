/*
 * Binds an uploader to one bucket, one key, one stream and a pair of callbacks, so the upload can
 * later be started with a bare call.
 */
package com.rennonix.fileuploading.internal.aws

import com.rennonix.fileuploading.internal.UploadCommand
import java.io.InputStream

internal class UploadVideoFileAction(
    private val uploader: TransferUploader,
    private val bucket: String,
    private val key: String,
    private val inputStream: InputStream,
    private val onTransferIdAvailable: suspend (id: Int) -> Unit,
    private val onTotalAndCompletedBytes: suspend (total: Long, completed: Long) -> Unit
) {

    /**
     * Every invocation passes the same stored stream instance and callbacks, and returns the
     * uploader's command unchanged.
     */
    suspend operator fun invoke(): UploadCommand = uploader.upload(bucket, key, inputStream, onTransferIdAvailable, onTotalAndCompletedBytes)
}
