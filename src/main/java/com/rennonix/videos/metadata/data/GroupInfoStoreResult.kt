/*
 * Holds one page of videos, a map from string keys to instants, the next-page cursor, and whether
 * more pages follow.
 */
package com.rennonix.videos.metadata.data

import java.time.Instant

data class GroupInfoStoreResult (val videos: List<VideoMetadata>, val groupInfo: Map<String, Instant>,
                                 val cursor: String?, val hasNextPage: Boolean) {
    override fun toString(): String =
        "GetLoomsWithGroupInfoDateStoreResult(videos=$videos, groupInfo=$groupInfo, cursor=$cursor, hasNextPage=$hasNextPage)"
}
