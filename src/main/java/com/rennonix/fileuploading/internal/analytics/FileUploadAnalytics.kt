/*
 * Contract for reporting an upload session's lifecycle: started, completed, cancelled, or failed
 * with a reason and an optional retry policy. The reporter below turns each call into exactly one
 * logged event.
 */
package com.rennonix.fileuploading.internal.analytics

import com.rennonix.fileuploading.internal.UploadRetryPolicy

internal interface FileUploadAnalytics {

    fun trackCompleted()

    fun trackFailed(reason: FailureReason, policy: UploadRetryPolicy?)

    fun trackCancelled(source: CancellationSource)

    fun trackStarted()

    enum class FailureReason {
        UPLOAD_SERVICE_CANNOT_BE_RESOLVED,
        VIDEO_CANNOT_BE_COMPLETED,
        UPLOAD_FAILURE,
        APP_TERMINATED,
        UNEXPECTED,
    }

    enum class CancellationSource {
        USER,
    }
}
