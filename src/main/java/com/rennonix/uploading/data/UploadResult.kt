package com.rennonix.uploading.data

/**
 * Three upload outcomes: completed, cancelled, or failed with an UploadFailure.
 */
sealed class UploadResult {
    object Completed : UploadResult()
    class Failed(val reason: UploadFailure) : UploadResult()
    object Cancelled : UploadResult()
}
