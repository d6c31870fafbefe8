package com.rennonix.videos.metadata.data

/**
 * Whether the viewing user owns the video; also named VideoAccess. Reordering these constants
 * changes their ordinal values and compareTo results.
 */
enum class VideoMetadata2 { OWNER, VIEWER }
typealias VideoAccess = VideoMetadata2
