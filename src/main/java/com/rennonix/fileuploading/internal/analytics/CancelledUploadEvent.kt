package com.rennonix.fileuploading.internal.analytics

import app.analytics.events.VideoEvent

/**
 * The event name is always "cancelled". The cancellation source travels as an extra property.
 */
class CancelledUploadEvent(
    fileUploadSessionId: String,
    cancellationSource: String,
) : VideoEvent(
    fileUploadSessionId = fileUploadSessionId,
    eventName = "cancelled",
) {
    override val primaryProperties = mapOf(
        "local_file_upload_session_id" to fileUploadSessionId,
        "cancellation_source" to cancellationSource,
    )
}
