/*
 * Declares an upload that reports its transfer id and byte progress through callbacks and suspends
 * until it can return the command for the outcome, plus a way to cancel a transfer by its id.
 */
package com.rennonix.fileuploading.internal.aws

import com.rennonix.fileuploading.internal.UploadCommand
import java.io.InputStream

internal interface TransferUploader {
    fun cancel(id: Int)
    suspend fun upload(
        bucket: String,
        key: String,
        inputStream: InputStream,
        onTransferIdAvailable: suspend (id: Int) -> Unit,
        onTotalAndCompletedBytes: suspend (total: Long, completed: Long) -> Unit
    ): UploadCommand
}
