package com.rennonix.commonrepo

import kotlinx.coroutines.flow.Flow

/**
 * DAO of a table of pending entities, each stored until it has been sent.
 */
interface PendingEntityDao<PE : PendingCommentModel> {
    suspend fun insert(comment: PendingCommentModel)

    fun observeByVideoId(videoId: String): Flow<List<PE>>

    suspend fun getByLocalId(localId: Long): PE?

    suspend fun deleteByLocalId(localId: Long): Int

    fun getAll(): Flow<List<PE>>
}
