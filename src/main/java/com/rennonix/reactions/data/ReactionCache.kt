package com.rennonix.reactions.data

/**
 * Very simple cache that returns the full label and URL of the emoji when
 * we have it.
 */
interface ReactionCache {
  /**
   * The known emoji grouped by category.
   */
  fun getEntries(): Map<String, List<Emoji>>

  fun getLabel(shortName: String): String?

  fun getUrl(shortName: String): String

  fun findReactionType(shortName: String): Emoji?

  fun findReactions(shortName: String): List<Emoji>
}
