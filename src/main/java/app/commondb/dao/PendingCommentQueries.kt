package app.commondb.dao

/**
 * DAO of the PersistedComments table. Every query suspends, so callers must run them inside a
 * coroutine.
 */
interface PendingCommentQueries {

    /** Deletes every row not kept offline and returns how many were removed. */
    suspend fun countPending(): Int

    /** Deletes the row of videoId unless it is kept offline and returns how many were removed. */
    suspend fun countForVideo(videoId: String): Int

    /** Reads the stored row of videoId, or null. */
    suspend fun updateText(videoId: String): PersistedCommentsEntity?

    suspend fun setPendingFlag(videoId: String, offline: Boolean)

    suspend fun persistComments(comments: PersistedCommentsEntity)
}
