package com.rennonix.fileuploading.internal

import android.net.Uri
import androidx.activity.c0_2
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class UploadVideoFileLambda (
    private val fileUploadSessionWorker: RealSingleVideoFileUploadJob,
    private val uriToUpload: Uri,
    private val videoFileUploadService: IUploadFileSource,
){


    /**
     * Upload and result handling run in the launched coroutine, so callers do not wait for them.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        with(fileUploadSessionWorker) {
            logMessage("Uploading video file")

            // The session id prefix keeps log lines from separate uploads apart.
            Timber.a.a("[%s] Found uri %s to upload", fileUploadSessionId, uriToUpload)
            // Starts the upload in a new coroutine of the scope, with default context and start mode
            c0_2.I(scope, null, null, {
                val command = videoFileUploadService.upload(uriToUpload)
                processVideoFileUploadResult(command, videoFileUploadService)
            }, 3)
        }

}
