package reactions.dao

import reactions.PersistedReactions

/**
 * Access to the PersistedReactions table.
 */
interface PersistedReactionsDao {
    /** Deletes every row that is not kept offline. */
    suspend fun deleteAll(): Int

    /** Sets the offline flag of the row of [id]. */
    suspend fun updateFlag(id: String, flag: Boolean)

    /** Deletes the row of [videoId] unless it is kept offline. */
    suspend fun deleteByVideoId(videoId: String): Int

    suspend fun getByVideoId(videoId: String): PersistedReactions?

    suspend fun insert(entity: PersistedReactions)
}
