/*
 * Predicate that accepts every VideoMetadata, for callers that need no filtering.
 */
package com.rennonix.videoslist

import com.rennonix.videos.metadata.data.VideoMetadata

internal object AlwaysTruePredicate : (VideoMetadata) -> Boolean {
    override fun invoke(video: VideoMetadata): Boolean = true
}
