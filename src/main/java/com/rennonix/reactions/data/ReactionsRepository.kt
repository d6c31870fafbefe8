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
  suspend fun postReaction(timeInMs: Long, videoId: String, reaction: String): Either<Unit, ReactionException>

  /**
   * Observe the pending reactions.
   */
  fun observePendingReactions(): Flow<List<String>?>

  /**
   * Remove a reaction with the corresponding [reactionId] to [videoId] if it can be found.
   */
  suspend fun removeReaction(videoId: String, reactionId: ReactionId): Boolean

  /**
   * The reactions related to a video.
   */
  sealed class ReactionsState {
    object Empty : ReactionsState()

    object Loading : ReactionsState()

    /**
     * Unlike ReactionsResult.Failure, this state carries no error detail.
     */
    object Failure : ReactionsState()

    /**
     * The list can mix persisted and pending reactions, since both are Reaction subtypes.
     */
    class Loaded(val reactions: ArrayList<Reaction>) : ReactionsState()
  }

  /**
   * Destroy this repository.
   */
  fun destroy()
}
