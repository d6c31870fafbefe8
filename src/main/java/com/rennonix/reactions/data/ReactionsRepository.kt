package com.rennonix.reactions.data

import app.config.MaskedPassword
import com.rennonix.offline.core.OfflineStatusSource
import kotlinx.coroutines.flow.Flow

interface ReactionsRepository : OfflineStatusSource {

  /**
   * Observe the reactions related to [videoId].
   */
  suspend fun observeReactions(videoId: String, password: MaskedPassword?): Flow<ReactionsState>

  /**
   * Post a reaction to the server.
   */
  suspend fun postReaction(timestampInMs: Long, videoId: String, alias: String): Boolean

  /**
   * Observe the aliases of the reactions used most, most used first.
   */
  fun frequentlyUsedReactions(): Flow<List<String>>

  /**
   * Remove a reaction with the corresponding [reactionId] to [videoId] if it can be found.
   */
  suspend fun removeReaction(videoId: String, reactionId: ReactionId): Boolean

  /**
   * The reactions related to a video.
   */
  sealed class ReactionsState {
    object NoReactions : ReactionsState()

    object Loading : ReactionsState()

    /**
     * The server answered with a reaction this app does not know.
     */
    object UnknownReaction : ReactionsState()

    /**
     * Unlike ReactionsResult.Failure, this state carries no error detail.
     */
    object Failed : ReactionsState()

    /**
     * The list can mix persisted and pending reactions, since both are Reaction subtypes.
     */
    class Loaded(val reactions: List<Reaction>) : ReactionsState()
  }

  /**
   * Destroy this repository.
   */
  fun destroy()
}
