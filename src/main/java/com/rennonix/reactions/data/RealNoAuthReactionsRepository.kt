/*
 * Implements a reactions repository for anonymous posting. Reads stream through a Store built on
 * the shared fetcher, and writes go straight to the web service. observeReactions puts the masked
 * password in passwordCache, and postReaction and removeReaction look it up there by the same id.
 * After a completed write the repository calls safeRemoteRefresh so observers receive the server's
 * list. Offline storage and destroy throw, and frequently used reactions are always empty.
 */
package com.rennonix.reactions.data

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreBuilder
import com.rennonix.android.R
import com.rennonix.i18n.StringResources
import app.config.MaskedPassword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RealNoAuthReactionsRepository(
    private val webService: NoAuthReactionsWebService,
    resources: StringResources
) : AbstractReactionsRepository(webService, CoroutineScope(Dispatchers.IO)) {
    override fun createStore(
        reactionsWebService: ReactionsWebService,
        adapter: (String) -> MaskedPassword?,
        scope: CoroutineScope
    ): Store<String, List<Reaction>> {
        val fetcher = createReactionsStoreFetcher(reactionsWebService, adapter)
        // Only a fetcher and a scope are given; no source of truth is set.
        return StoreBuilder.from(fetcher).scope(scope).build()
    }

    /**
     * Resolved once at construction and sent as the poster name with every post.
     */
    private val anonymousPosterName: String =
        resources.getString(R.string.anonymous_reaction_poster_default_name)

    /**
     * Throws on every call, as does ensureOffline; this repository keeps no offline copies.
     */
    override suspend fun removeOffline(id: String): Nothing = throw UnsupportedOperationException()

    /**
     * No recent reactions are kept here, so none are frequently used.
     */
    override fun frequentlyUsedReactions(): Flow<List<String>> = flowOf(emptyList())

    override suspend fun ensureOffline(id: String): Nothing = throw UnsupportedOperationException()

    override suspend fun postReaction(
        timestampInMs: Long,
        videoId: String,
        alias: String
    ): Boolean {
        val maskedPassword = passwordCache.get(videoId)
        val addReactionState = webService.addReaction(
            videoId = videoId,
            videoTimeMs = timestampInMs.toInt(),
            text = alias,
            posterName = anonymousPosterName,
            maskedPassword = maskedPassword
        )
        // Idle means the add completed, so the list is refreshed and true is returned. Loading
        // returns false without a refresh.
        return when (addReactionState) {
            is com.rennonix.reactions.data.ReactionsWebService.ReactionsFetchState.Idle -> {
                safeRemoteRefresh(videoId)
                true
            }

            is com.rennonix.reactions.data.ReactionsWebService.ReactionsFetchState.Loading -> {
                false
            }
        }
    }

    override suspend fun removeReaction(
        id: String,
        reactionId: ReactionId
    ): Boolean {
        // Only reactions known to the server can be deleted here.
        check(reactionId.type == "server")
        // The cache is keyed by the id given to observeReactions, while the delete request sends
        // the reaction's own id.
        val maskedPassword = passwordCache.get(id)
        val addReactionState = webService.deleteReaction(
            videoId = reactionId.id,
            maskedPassword = maskedPassword
        )
        // Saved refreshes id and returns true; Saving returns false.
        return when (addReactionState) {
            is com.rennonix.reactions.data.ReactionsWebService.ReactionsWriteState.Saved -> {
                safeRemoteRefresh(id)
                true
            }

            is com.rennonix.reactions.data.ReactionsWebService.ReactionsWriteState.Saving -> {
                false
            }
        }
    }

    override suspend fun observeReactions(
        id: String,
        maskedPassword: MaskedPassword?
    ): Flow<ReactionsRepository.ReactionsState> {
        // Stored before the stream starts, so later writes for this id find the password.
        passwordCache.put(id, maskedPassword)
        return store
            .stream(StoreRequest.fresh(id))
            .mapToRepositoryResult(flowOf(emptyList()), flowOf(emptySet()))
    }

    override fun destroy() {
        throw UnsupportedOperationException()
    }
}
