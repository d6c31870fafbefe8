package com.rennonix.fileuploading

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Uploads picked video files in the background and reports the pending ones.
 */
interface FileUploader {
    fun init()

    suspend fun cancelUpload(fileUploadSessionId: UUID)

    suspend fun onUploadCompleted(): Flow<UUID>

    suspend fun getPendingUploads(): Flow<List<PendingFileUpload>>

    fun uploadSinglePendingVideoFile(fileUploadSessionId: UUID)
}
