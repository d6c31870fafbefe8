package com.rennonix.fileuploading.internal

internal class UploadChunkFunction(
    private val receiver: RealSingleVideoFileUploadJob,
){

    suspend operator fun invoke(start: Long, end: Long) {
        with(receiver) {
            // Only records the start-to-end range under the current session id; this call sends no
            // data.
            fileUploadSessionRepository.recordUploadedRange(
                start = start,
                end = end,
                id = fileUploadSessionId,
            )
        }
    }
}
