package com.rennonix.reactions.data

import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
sealed class Reaction {
  abstract val reaction: String
  abstract val timestampInMs: Int

  /**
   * createdAt goes through InstantSerializer because kotlinx.serialization has no built-in
   * serializer for java.time.Instant.
   */
  @Serializable
  data class PersistedReaction(
    val id: ReactionId,
    override val reaction: String,
    override val timestampInMs: Int,
    val userId: String?,
    val userName: String,
    val avatarUrl: String?,
    @Serializable(with = InstantSerializer::class)
    val createdAt: Instant,
  ) : Reaction()

  /**
   * A reaction cached locally while its call to the server is pending or after it has failed.
   */
  data class PendingReaction(
    val id: ReactionId,
    override val reaction: String,
    override val timestampInMs: Int,
    val state: State,
  ) : Reaction() {
    /**
     * FAILED entries stay cached like POSTING ones.
     */
    enum class State {
      POSTING,
      FAILED
    }
  }
}
