/*
 * Pairs a video's metadata with its current offline state.
 */
package com.rennonix.offline.manager

import com.rennonix.videos.metadata.data.VideoMetadata

data class OfflineVideo(
    val video: VideoMetadata,
    val status: OfflineStatus
)
