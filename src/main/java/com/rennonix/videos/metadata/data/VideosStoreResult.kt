/*
 * Holds one page of videos, a nullable next-page cursor, and whether more pages follow.
 */
package com.rennonix.videos.metadata.data

data class VideosStoreResult(val videos: List<VideoMetadata>, val cursor: String?, val hasNextPage: Boolean) {
    override fun toString(): String =
        "GetLoomsStoreResult(videos=$videos, cursor=$cursor, hasNextPage=$hasNextPage)"
}
