package com.rennonix.uploading

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Uploads the HLS parts of recording sessions in the background and reports their upload states.
 */
interface HlsUploader {
    fun init()

    suspend fun cancelUpload(recordingSessionId: UUID)

    /**
     * Emits the id of each recording session once its upload is completed.
     */
    suspend fun onUploadCompleted(): Flow<UUID>

    suspend fun getPendingUploads(): Flow<List<PendingUpload>>

    fun destroy()

    fun uploadSinglePendingVideo(recordingSessionId: UUID)

    suspend fun uploadAllPendingVideos()
}
