/*
 * Holds the reaction bar's screen state as an immutable Mavericks state.
 */
package com.rennonix.reactions.ui

import com.airbnb.mvrx.MavericksState
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone
import com.rennonix.reactions.data.EmojiCatalog

/**
 * Only reactionBarEmojis defaults to EmojiCatalog.getAll(); the other collections start empty and
 * skinTone starts null.
 */
data class ReactionBarState(
  val emojisByCategory: Map<String, List<Emoji>> = mapOf(),
  val emojiSearchResults: List<Emoji> = listOf(),
  val reactionBarEmojis: List<Emoji> = EmojiCatalog.getAll(),
  val skinTone: SkinTone? = null,
) : MavericksState
