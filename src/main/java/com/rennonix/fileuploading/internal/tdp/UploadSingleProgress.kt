/*
 * Forwards single-upload progress totals to setTotalAndCompletedBytes unchanged.
 */
package com.rennonix.fileuploading.internal.tdp

internal suspend fun RealTdpVideoFileUploadService.reportSingleUploadProgress(totalBytes: Long, bytesUploaded: Long) {
    setTotalAndCompletedBytes(totalBytes, bytesUploaded)
}
