package app.videos.metadata

/**
 * One row of the VideoMetadata table: the video's id, the video encoded as JSON, and whether it is
 * kept for offline use (stored as 1 or 0).
 */
data class VideoMetadata(
    @JvmField val videoId: String,
    @JvmField val metadata: String,
    @JvmField val offline: Boolean,
)
