/*
 * Declares per-session upload records: updateStatus yields a nullable UploadPartTracker, and
 * remove drops one.
 */
package com.rennonix.uploading.data

import java.util.UUID

interface UploadRecordRepository {

    suspend fun updateStatus(
        recordingSessionId: UUID,
        videoId: String,
    ): UploadPartTracker?

    fun remove(recordingSessionId: UUID)
}
