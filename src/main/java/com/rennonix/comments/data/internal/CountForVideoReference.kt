package com.rennonix.comments.data.internal

import app.commondb.dao.PendingCommentQueries
import app.videos.metadata.VideosMetadataDao

internal class CountForVideoReference(private val countForVideo: Any, private val variant: Int) {

    // The variant tells which receiver type this reference was created for.
    suspend operator fun invoke(videoId: String) {
        when (variant) {
            // Variant 0 expects PendingCommentQueries; any other value casts to VideosMetadataDao,
            // throwing ClassCastException on a mismatch.
            0 -> (countForVideo as PendingCommentQueries).countForVideo(videoId)
            else -> (countForVideo as VideosMetadataDao).deleteIfNotOffline(videoId)
        }
    }
}
