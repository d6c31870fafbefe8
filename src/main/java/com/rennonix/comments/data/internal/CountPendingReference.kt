package com.rennonix.comments.data.internal

import app.commondb.dao.PendingCommentQueries
import app.videos.metadata.VideosMetadataDao

internal class CountPendingReference(private val countPending: Any, private val variant: Int) {

    // The variant tells which receiver type this reference was created for.
    suspend operator fun invoke() {
        when (variant) {
            // Variant 0 casts to PendingCommentQueries, every other variant to VideosMetadataDao; a
            // wrong receiver throws ClassCastException.
            0 -> (countPending as PendingCommentQueries).countPending()
            else -> (countPending as VideosMetadataDao).deleteAllNotOffline()
        }
    }
}
