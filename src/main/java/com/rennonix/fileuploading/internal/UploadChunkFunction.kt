package com.rennonix.fileuploading.internal

internal class UploadChunkFunction(
    private val receiver: FileUploadSessionWorker,
){

    suspend operator fun invoke(totalBytes: Long, completedBytes: Long) {
        with(receiver) {
            // Only records the byte counts under the current session id; this call sends no data.
            fileUploadSessionRepository.setTotalAndCompletedBytes(
                uploadSessionId = fileUploadSessionId,
                totalBytes = totalBytes,
                completedBytes = completedBytes,
            )
        }
    }
}
