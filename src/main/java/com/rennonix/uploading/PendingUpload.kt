package com.rennonix.uploading

import java.util.UUID

/**
 * A recording whose upload has not finished: [total] parts of which [remaining] are not uploaded
 * yet. Only recordings that are no longer being recorded are [isVisible].
 */
data class PendingUpload(
    val id: UUID,
    val uploadState: UploadState,
    val total: Int,
    val remaining: Int,
    val isVisible: Boolean,
) {
    enum class UploadState {
        NOT_STARTED,
        IN_PROGRESS,
        FAILED,
    }
}
