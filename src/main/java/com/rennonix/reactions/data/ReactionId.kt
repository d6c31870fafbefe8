/*
 * Identifies a reaction by an id string and a type string; equality and hashing use both, so two
 * ids match only when both parts match.
 */
package com.rennonix.reactions.data

import kotlinx.serialization.Serializable

/**
 * Ids are composed of an id portion and a type portion.
 */
@Serializable
class ReactionId(val id: String, val type: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReactionId) return false

    if (id != other.id) return false
    if (type != other.type) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  /**
   * Type comes first, so ReactionId("7", "like") prints like:7.
   */
  override fun toString(): String {
    return "${type}:${id}"
  }
}
