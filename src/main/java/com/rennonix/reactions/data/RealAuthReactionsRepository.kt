/*
 * Serves video reactions by combining remote fetches, a DAO-backed offline cache and a queue of
 * locally stored pending posts. A new reaction updates a DataStore tally of recently used aliases
 * and is inserted into the pending DAO; the pending helper later uploads it through persistEntity
 * and then calls safeRemoteRefresh. Observing a video caches its password, clears the store,
 * streams it with a refresh and merges that stream with the pending rows for the same video. Two
 * coroutine scopes carry the background work, and destroy cancels both.
 */
package com.rennonix.reactions.data

import androidx.datastore.core.DataStoreFactory
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.rennonix.commonrepo.PendingRepositoryHelper
import com.rennonix.offline.core.OfflineAwareSourceOfTruth
import com.rennonix.offline.core.OfflineAwareStore
import com.rennonix.offline.core.OfflineStatus
import com.rennonix.offline.core.RealOfflineAwareStore
import com.rennonix.reactions.RecentReactionProto
import com.rennonix.reactions.data.internal.RecentReactionsSerializer
import com.rennonix.reactions.data.internal.getReactions
import com.rennonix.reactions.data.internal.isOffline
import com.rennonix.reactions.data.internal.saveReactions
import app.config.MaskedPassword
import reactions.dao.PendingReactionDao
import reactions.dao.PendingReaction
import reactions.dao.PersistedReactionsDao
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CancellationException
import media.storage.SessionStorage
import com.rennonix.reactions.data.ReactionsRepository.ReactionsState

/**
 * The private constructor takes the scope so that one instance is shared by the base class and the
 * pending helper.
 */
internal class RealAuthReactionsRepository
private constructor(
    private val userReactionsWebService: ReactionsApi,
    pendingReactionDao: PendingReactionDao,
    private val persistedReactionsDao: PersistedReactionsDao,
    private val reactionEmojiMapper: ReactionCache,
    userDeviceStorage: SessionStorage,
    private val repositoryScope: CoroutineScope,
) : AbstractReactionsRepository(userReactionsWebService, repositoryScope) {

  // The base repository and the pending helper share one scope.
  constructor(
      userReactionsWebService: ReactionsApi,
      pendingReactionDao: PendingReactionDao,
      persistedReactionsDao: PersistedReactionsDao,
      reactionEmojiMapper: ReactionCache,
      userDeviceStorage: SessionStorage,
  ) : this(
      userReactionsWebService,
      pendingReactionDao,
      persistedReactionsDao,
      reactionEmojiMapper,
      userDeviceStorage,
      CoroutineScope(Dispatchers.IO))

  // The DataStore runs in this scope. destroy() cancels it and repositoryScope, which the pending
  // helper and the base class use.
  private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  // DataStore calls produceFile itself when it first needs the file, so the session-based file
  // provider is not run at construction.
  private val dataStore =
      DataStoreFactory.create(
          serializer = RecentReactionsSerializer,
          scope = scope,
          produceFile = { RecentReactionsFileProvider(userDeviceStorage)() })

  // The helper uploads queued rows with persistEntity and, once an upload succeeds, calls
  // safeRemoteRefresh so the remote view picks up the change.
  private val pendingRepository =
      PendingRepositoryHelper(
          pendingEntityDao = pendingReactionDao,
          scope = repositoryScope,
          persister = ::persistEntity,
          notifier = ::safeRemoteRefresh)

  // Sends one queued reaction, using whatever password passwordCache holds for its video.
  private suspend fun persistEntity(entity: PendingReaction): Boolean {
    val result =
        userReactionsWebService.postReaction(
            entity.videoId,
            entity.videoTimestampInMs,
            entity.alias,
            passwordCache.get(entity.videoId))
    // Only an Idle state counts as success; every other state reports false to the pending helper.
    return result is ReactionsWebService.ReactionsFetchState.Idle
  }

  override suspend fun postReaction(
      timestampInMs: Long,
      videoId: String,
      alias: String
  ): Boolean {
    // The tally is keyed by the mapped alias, while the pending row below keeps the raw alias.
    val legalAlias = reactionEmojiMapper.getUrl(alias)
    // Count this reaction in the locally stored recent reactions.
    dataStore.updateData { recentReactions ->
      val previousCount =
          recentReactions.recentReactionsList.firstOrNull { it.alias == legalAlias }?.usageCount ?: 0
      val updatedReaction =
          RecentReactionProto.newBuilder().setAlias(legalAlias).setUsageCount(previousCount + 1).build()
      recentReactions
          .toBuilder()
          .clearRecentReactions()
          .addAllRecentReactions(recentReactions.recentReactionsList.filter { it.alias != legalAlias })
          .addRecentReactions(updatedReaction)
          .build()
    }
    // An id of 0 is passed for the new row, and the Long timestamp is narrowed to Int.
    val entity = PendingReaction(0L, videoId, timestampInMs.toInt(), alias, Instant.now())
    pendingRepository.pendingEntityDao.insert(entity)
    // Returns true once the row is queued; upload success is not reflected here.
    return true
  }

  /**
   * Method to observe this video's reactions.
   *
   * @param remoteId - Remote ID for the reaction target.
   * @param password - Optional password for the reaction target.
   * @return a Flow emitting [ReactionsState] as it refreshes, or fails
   */
  override suspend fun observeReactions(
      remoteId: String,
      password: MaskedPassword?
  ): Flow<ReactionsState> {
    passwordCache.put(remoteId, password)
    // The store is emptied before a cached request with refresh = true, so a stream starts from a
    // fresh fetch.
    store.clearAll()
    val remoteFlow = store.stream(StoreRequest.cached(remoteId, refresh = true))
    return remoteFlow.mapToRepositoryResult(
        pendingRepository.pendingEntityDao.observeByVideoId(remoteId), pendingRepository.pendingIds)
  }

  override fun frequentlyUsedReactions(): Flow<List<String>> {
    // sortedByDescending is stable, so aliases with equal counts keep their stored order. For
    // example, [a:1, b:3, c:1] gives [b, a, c].
    return dataStore.data
        .map { value -> value.recentReactionsList }
        .map { reactions -> reactions.sortedByDescending { it.usageCount }.map { it.alias } }
  }

  suspend fun removeServerReaction(remoteId: String, id: ReactionId): Boolean {
    // Throws IllegalStateException for any id that is not of type "server".
    check(id.type == "server")
    val result = userReactionsWebService.deleteReaction(id.id, passwordCache.get(remoteId))
    return when (result) {
      is ReactionsWebService.ReactionsWriteState.Saved -> {
        safeRemoteRefresh(remoteId)
        true
      }
      is ReactionsWebService.ReactionsWriteState.Saving -> {
        false
      }
    }
  }

  override suspend fun removeReaction(remoteId: String, id: ReactionId): Boolean {
    if (id.type == "pending") {
      check(id.type == "pending")
      // A non-numeric pending id throws NumberFormatException.
      val parsedId = id.id.toLong()
      return pendingRepository.deletePending(parsedId)
    }
    return removeServerReaction(remoteId, id)
  }

  override suspend fun ensureOffline(remoteId: String): OfflineStatus {
    // A failed cast or any other exception maps to CANNOT_FETCH_CONTENT. CancellationException is
    // caught first and rethrown, so coroutine cancellation is not turned into a status.
    return try {
      val offlineStore = store as OfflineAwareStore<String, List<Reaction>>
      offlineStore.markAsOffline(remoteId)
      OfflineStatus.SUCCESS
    } catch (concourseException: ConcourseException) {
      OfflineStatus.PASSWORD_REQUIRED
    } catch (unknownReactionException: UnknownReactionException) {
      OfflineStatus.CANNOT_FETCH_CONTENT
    } catch (e: CancellationException) {
      throw e
    } catch (_: Exception) {
      OfflineStatus.CANNOT_FETCH_CONTENT
    }
  }

  override suspend fun removeOffline(remoteId: String) {
    // Unlike ensureOffline, a failed cast or clear here propagates to the caller.
    val offlineStore = store as OfflineAwareStore<String, List<Reaction>>
    offlineStore.clear(remoteId)
  }

  override fun destroy() {
    // After this call the DataStore, the pending helper and the base class's coroutines no longer
    // run.
    scope.cancel()
    repositoryScope.cancel()
  }

  override fun createStore(
      reactionsWebService: ReactionsWebService,
      networkTimeouts: (String) -> MaskedPassword?,
      exceptionHandler: CoroutineScope
  ): Store<String, List<Reaction>> {
    val fetcher = createReactionsStoreFetcher(reactionsWebService, networkTimeouts)

    val sourceOfTruth =
        OfflineAwareSourceOfTruth(
            persistedReactionsDao::getReactions,
            persistedReactionsDao::saveReactions,
            persistedReactionsDao::deleteByVideoId,
            persistedReactionsDao::deleteAll,
            persistedReactionsDao::isOffline,
            persistedReactionsDao::updateFlag,
        )
    val store = StoreBuilder.from(fetcher, sourceOfTruth).scope(exceptionHandler).build()
    // The same sourceOfTruth is handed to the wrapper, so offline marking and clearing act on the
    // data the store reads.
    return RealOfflineAwareStore(store, sourceOfTruth)
  }
}
