package com.rennonix.reactions.data

/**
 * Very simple cache that returns the full label and URL of the emoji when
 * we have it.
 */
internal interface ReactionCache {
  /**
   * A LinkedHashMap keeps entries in insertion order.
   */
  val entries: LinkedHashMap<String, Emoji>

  fun getLabel(shortName: String): String

  fun getUrl(shortName: String): String

  fun findReactionType(shortName: String): Emoji

  fun findReactions(shortName: String): ArrayList<Emoji>
}
