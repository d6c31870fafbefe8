package com.rennonix.uploading.data

import media.storage.HlsFileType

/**
 * Parts are identified by segment index plus HlsFileType, matching segmentPath naming.
 */
interface UploadPartTracker {

    /**
     * Handles a single uploaded HLS part.
     *
     * @param i Segment index.
     * @param type Which HLS component was uploaded
     */
    suspend fun uploadPart(i: Int, type: HlsFileType): UploadResult

    /**
     * Completes the upload for HLS component [HlsFileType].
     *
     * @param type Which HLS component to close out
     */
    suspend fun completeUpload(type: HlsFileType): UploadResult

    val isValid: Boolean
}
