package com.rennonix.videos.metadata.data

/**
 * Reordering these constants changes their ordinal values and compareTo results.
 */
enum class VideoMetadata2 { OWNER, VIEWER }
