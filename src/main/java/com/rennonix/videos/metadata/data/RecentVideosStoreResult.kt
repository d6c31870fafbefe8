/*
 * One page of recent video metadata, plus whether another page follows.
 */
package com.rennonix.videos.metadata.data

data class RecentVideosStoreResult(val videos: List<VideoMetadata>, val hasNextPage: Boolean)
