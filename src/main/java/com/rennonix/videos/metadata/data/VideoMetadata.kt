package com.rennonix.videos.metadata.data

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * A video as lists and details show it. Stored offline inside Video as JSON, so createdAt goes
 * through InstantSerializer.
 */
@Serializable
data class VideoMetadata(
    val id: String,
    val name: String,
    @Serializable(with = InstantSerializer::class) val createdAt: Instant,
    val complete: Boolean,
    val owner: VideoOwner,
    val thumbnail: VideoThumbnails,
    val viewers: List<VideoViewer>,
    val totalComments: Int,
    val totalReactions: Int,
    val totalViews: Int,
    val durationInSeconds: Int,
    val lastWatchTime: Int?,
    val onWatchLater: Boolean,
)

/**
 * The video's owner; avatarPath is the first avatar's thumb, null when there is none.
 */
@Serializable
data class VideoOwner(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val avatarPath: String?,
)

@Serializable
data class VideoThumbnails(
    val path: String?,
    val animatedPath: String?,
)

@Serializable
data class VideoViewer(
    val id: String?,
    val name: String?,
    val avatarPath: String?,
)
