/*
 * Default quick-reaction short codes in menu order, followed by the name of every emoji in the
 * catalog.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.EmojiCatalog

object ReactionMenuDefaults {
  val quickReactionCodes =
      listOf(
        "100",
        "tada",
        "white_check_mark",
        "x",
        "eyes",
        "sparkles",
        "rocket",
        "heavy_plus_sign",
        "pray",
        "fire",
        "laughing",
        "thinking_face",
        "scream",
        "wave",
        "rainbow",
        "heart",
        "clap",
        "ladybug",
      )

  /**
   * Catalog names come after the fixed codes, so a name already in the fixed list appears twice;
   * the list is built once, on first access.
   */
  val quickReactions = quickReactionCodes + EmojiCatalog.getAll().map { it.shortNameFor() }
}
