/*
 * Analytics event for a cancelled upload, sent under the name "cancelled" with the session id and
 * the cancellation source as its properties.
 */
package com.rennonix.fileuploading.internal.analytics

import app.analytics.events.VideoEvent

class CancelledUploadEvent(
    fileUploadSessionId: String,
    cancellationSource: String,
) : VideoEvent(fileUploadSessionId, "cancelled") {
    override val properties: Map<String, String> = mapOf(
        "local_file_upload_session_id" to fileUploadSessionId,
        "cancellation_source" to cancellationSource,
    )
}
