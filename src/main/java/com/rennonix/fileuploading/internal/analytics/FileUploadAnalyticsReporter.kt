/*
 * Implements FileUploadAnalytics for a single session. Each track call builds one event that
 * carries the session UUID as a string and hands it to the AnalyticsLogger. The reporter keeps no
 * state beyond the logger and the id, and no call depends on an earlier one.
 */
package com.rennonix.fileuploading.internal.analytics

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import java.util.UUID

internal class FileUploadAnalyticsReporter(
    private val analyticsLogger: AnalyticsLogger,
    private val fileUploadSessionId: UUID,
) : FileUploadAnalytics {

    override fun trackCompleted() {
        analyticsLogger.log(
            CompletedUploadEvent(
                fileUploadSessionId = fileUploadSessionId.toString(),
                eventName = "completed",
            ),
        )
    }

    /**
     * The event's reason is the enum constant's name, such as "UPLOAD_FAILURE".
     */
    override fun trackFailed(reason: FileUploadAnalytics.FailureReason, policy: UploadRetryPolicy?) {
        analyticsLogger.log(
            FailedUploadEvent(
                fileUploadSessionId = fileUploadSessionId.toString(),
                reason = reason.name,
                failedReason = when (policy) {
                    UploadRetryPolicy.NoRetry -> "auth_failed"
                    UploadRetryPolicy.AlwaysRetry -> "file_does_not_exist"
                    UploadRetryPolicy.LimitedRetry -> "no_network"
                    UploadRetryPolicy.ImmediateRetry -> "no_uri_permission"
                    null -> null
                    else -> "other"
                },
            ),
        )
    }

    override fun trackCancelled(source: FileUploadAnalytics.CancellationSource) {
        analyticsLogger.log(
            CancelledUploadEvent(
                fileUploadSessionId = fileUploadSessionId.toString(),
                cancellationSource = source.name,
            ),
        )
    }

    override fun trackStarted() {
        analyticsLogger.log(
            StartedUploadEvent(
                fileUploadSessionId = fileUploadSessionId.toString(),
                eventName = "started",
            ),
        )
    }
}
