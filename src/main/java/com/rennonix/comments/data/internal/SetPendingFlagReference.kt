package com.rennonix.comments.data.internal

import app.commondb.dao.PendingCommentQueries
import app.videos.metadata.VideosMetadataDao

internal class SetPendingFlagReference(private val setPendingFlag: Any, private val variant: Int) {

    // The variant tells which receiver type this reference was created for.
    suspend operator fun invoke(commentId: String, isPending: Boolean) = when (variant) {
        // Variant 0 writes through PendingCommentQueries, any other variant through VideosMetadataDao;
        // the result is returned as is.
        0 -> (setPendingFlag as PendingCommentQueries).setPendingFlag(commentId, isPending)
        else -> (setPendingFlag as VideosMetadataDao).updateOffline(commentId, isPending)
    }
}
