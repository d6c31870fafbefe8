/*
 * Holds the reaction menu's state, which is read from ReactionCache once at construction.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.EmojiCatalog
import com.rennonix.reactions.data.ReactionCache

class ReactionMenuModel(
  val reactionRepository: ReactionCache,
) {
  var isExpanded: Boolean = false

  var reactionsByCategory: Map<String, List<Emoji>> = reactionRepository.getEntries()

  /**
   * Quick names the cache cannot resolve are dropped; if none resolve, every catalog emoji is
   * shown instead.
   */
  var displayedReactions: List<Emoji> =
      ReactionMenuDefaults.quickReactions
          .mapNotNull(reactionRepository::findReactionType)
          .ifEmpty { EmojiCatalog.getAll() }
}
