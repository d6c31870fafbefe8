package reactions

/**
 * Row of the PersistedReactions table: the reactions of one video, stored as one JSON array
 * string, and whether the video is kept offline.
 */
data class PersistedReactions(
    val videoId: String,
    val reactions: String,
    val offline: Boolean,
)
