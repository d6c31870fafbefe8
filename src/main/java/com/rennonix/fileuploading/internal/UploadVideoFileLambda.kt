/*
 * Logs, then starts an upload of one URI in the caller's scope, with the upload run against a
 * FileUploadSessionWorker's session; the command that upload returns goes to the worker's
 * handleUploadResult along with the source.
 */
package com.rennonix.fileuploading.internal

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class UploadVideoFileLambda (
    private val fileUploadSessionWorker: FileUploadSessionWorker,
    private val uriToUpload: Uri,
    private val videoFileUploadService: UploadFileSource,
){


    /**
     * Returns the launched Job without waiting, so the upload may still be running after invoke
     * returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        with(fileUploadSessionWorker) {
            logMessage("Uploading video file")

            Timber.i("[%s] Found uri %s to upload", fileUploadSessionId, uriToUpload)
            // Starts the upload in a new coroutine of the scope, with default context and start mode
            scope.launch {
                val command = videoFileUploadService.upload(uriToUpload)
                // Runs in the same coroutine, only after upload returns.
                handleUploadResult(command, videoFileUploadService)
            }
        }

}
