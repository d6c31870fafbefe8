/*
 * Analytics event for a failed upload, named "failed". A null failedReason is stored as the string
 * "none", so all three property values are always non-null strings.
 */
package com.rennonix.fileuploading.internal.analytics

import app.analytics.events.VideoEvent

class FailedUploadEvent(
    fileUploadSessionId: String,
    reason: String,
    failedReason: String?,
) : VideoEvent(fileUploadSessionId, "failed") {
    override val properties: Map<String, String> = mapOf(
        "local_file_upload_session_id" to fileUploadSessionId,
        "reason" to reason,
        "upload_result_failed_reason" to (failedReason ?: "none"),
    )
}
