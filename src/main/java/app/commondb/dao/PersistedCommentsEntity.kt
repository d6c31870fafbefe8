package app.commondb.dao

/**
 * equals still comes from the data class over all three fields, consistent with this hash.
 */
data class PersistedCommentsEntity(
    val videoId: String,
    val comments: String,
    val offline: Boolean,
) {
    // Hash and text keep the order videoId, offline, comments.
    override fun hashCode(): Int = (videoId.hashCode() * 31 + offline.hashCode()) * 31 + comments.hashCode()

    override fun toString(): String =
        "PersistedCommentsEntity(videoId=$videoId, offline=$offline, comments=$comments)"
}
