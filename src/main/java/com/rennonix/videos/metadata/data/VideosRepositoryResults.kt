package com.rennonix.videos.metadata.data

import java.time.Instant

/**
 * Results the user videos repository hands out that are not part of VideoMetadataRepository's own
 * result types.
 */
object VideosRepositoryResults {
    sealed class RecentVideoResult {
        class Success(
            val allVideos: List<VideoMetadata>,
            val videosGroupedByFolder: Map<String, Instant>,
            val hasNextPage: Boolean,
        ) : RecentVideoResult()

        class Failure(val error: Throwable) : RecentVideoResult()
    }
}
