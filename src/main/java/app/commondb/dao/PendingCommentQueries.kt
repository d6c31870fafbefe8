package app.commondb.dao

/**
 * Every query suspends, so callers must run them inside a coroutine.
 */
interface PendingCommentQueries {

    suspend fun GroupInfoStoreResult(videoId: String): Int

    suspend fun countPending(): Int

    suspend fun countForVideo(videoId: String): Int

    suspend fun updateText(comment: CommentEntity)

    suspend fun setPendingFlag(videoId: String, hasPendingComments: Boolean)

}
