/*
 * Calls one of three receivers chosen by variant: an offline check on PendingCommentQueries, a
 * transfer-id update through a FileUploadSessionWorker, or a video offline check on
 * VideosMetadataDao.
 */
package com.rennonix.comments.data.internal

import com.rennonix.fileuploading.internal.FileUploadSessionWorker
import com.rennonix.videos.metadata.data.internal.isOffline as isVideoOffline
import app.commondb.dao.PendingCommentQueries
import app.videos.metadata.VideosMetadataDao

internal class OfflineReference(private val observerCount: Any, private val variant: Int) {

    suspend fun setTransferId(
        transferId: Int
    ) {
        // The receiver is cast to FileUploadSessionWorker whatever the variant, so this call only
        // works for variant-1 references.
        val worker = observerCount as FileUploadSessionWorker
        worker.fileUploadSessionRepository.setTransferId(
            worker.fileUploadSessionId,
            transferId
        )
    }

    // The variant tells which receiver type this reference was created for.
    suspend operator fun invoke(value: Any): Any? = when (variant) {
        0 -> (observerCount as PendingCommentQueries).isOffline(value as String)
        // Any Number is accepted and truncated by toInt, so 3.9 stores 3, and the branch returns
        // Unit.
        1 -> setTransferId((value as Number).toInt())
        else -> (observerCount as VideosMetadataDao).isVideoOffline(value as String)
    }
}
