package com.rennonix.uploading.data

import java.util.UUID

internal interface UploadRecordRepository {

    suspend fun updateStatus(
        videoId: UUID,
        status: String,
    )

    /**
     * Not suspending, unlike updateStatus, so it can be called outside a coroutine.
     */
    fun remove(videoId: UUID)
}
