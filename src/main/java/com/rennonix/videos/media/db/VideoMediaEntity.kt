package com.rennonix.videos.media.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per video whose media is being fetched; downloadId is the download manager id as text,
 * null when no download is in progress.
 */
@Entity(tableName = "VideoMedia")
data class VideoMediaEntity(
    @PrimaryKey val videoId: String,
    val downloadId: String?,
)
