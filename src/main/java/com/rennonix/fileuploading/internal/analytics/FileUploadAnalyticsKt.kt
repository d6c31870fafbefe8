/*
 * Runs an upload block and times it, logging the size and elapsed milliseconds only when the
 * result is UploadCommand.UploadKey. For example, a start at 1000 and an end at 3500 logs
 * time=2500ms.
 */
package com.rennonix.fileuploading.internal.analytics

import com.rennonix.fileuploading.internal.UploadCommand
import timber.log.Timber

suspend fun <T> timedUpload(size: Long?, block: suspend () -> T): T {
    val startTimeMillis = System.currentTimeMillis()
    val result = block()
    val elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis

    // Other results are returned without logging. An exception thrown by block is not caught, so
    // it propagates and nothing is timed or logged.
    if (result is UploadCommand.UploadKey) {
        try {
            Timber.i("Uploaded file {size=%d, time=%dms}", size, elapsedTimeMillis)
        } catch (e: Exception) {
            Timber.e(e, "Failed to log file upload")
        }
    }

    return result
}
