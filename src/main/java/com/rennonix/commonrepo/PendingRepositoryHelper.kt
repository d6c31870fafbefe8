package com.rennonix.commonrepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Helper class that is used to both persist the pending entity in the background,
 * as well as to mediate access to important methods involving the DAO.
 *
 */
class PendingRepositoryHelper<PE : PendingCommentModel>(
    val pendingEntityDao: PendingEntityDao<PE>,
    scope: CoroutineScope,
    protected val persister: suspend (PE) -> Boolean,
    protected val notifier: suspend (videoId: String) -> Unit
) {

    val pendingIds = MutableStateFlow(setOf<Long>())

    //ids of entities already persisted and deleted
    private val inFlightIds = mutableSetOf<Long>()
    private val mutex: Mutex = Mutex()

    init {
        scope.launch {
            pendingEntityDao.getAll().collect { entities ->
                for (entity in entities) {
                    attemptToPersistPendingEntity(entity)
                }
            }
        }
    }

    private suspend fun attemptToPersistPendingEntity(entity: PE) {
        // The lock makes attempts run one at a time, so a re-emitted list and retry() cannot
        // persist the same entity together. A slow persister holds up every other attempt.
        mutex.withLock {
            val entityId = entity.getLocalId()
            // Skips ids already persisted and deleted, in case getAll() or retry() hands the same
            // entity back.
            if (entityId in inFlightIds) {
                return
            }
            // The id is in pendingIds only while this attempt runs.
            pendingIds.value = pendingIds.value + entityId
            val persisted = persister(entity)
            if (persisted) {
                notifier(entity.videoId)

                //delete pending entity from database and remember it as persisted
                pendingEntityDao.deleteByLocalId(entityId)
                inFlightIds.add(entityId)
            } else {
                // The entity stays stored, so a later emission or retry() tries it again.
                Timber.i("Error persisting entity")
            }
            pendingIds.value = pendingIds.value - entityId
        }
    }


    suspend fun deletePending(id: Long) = pendingEntityDao.deleteByLocalId(id) > 0

    suspend fun retry(id: Long): Boolean {
        val entity = pendingEntityDao.getByLocalId(id)

        if (entity == null) {
            Timber.d("Retrying a entity that does not exist. Ignoring.")
            return false
        }
        // True means only that the entity was found, not that it was persisted.
        attemptToPersistPendingEntity(entity)
        return true
    }

}
