/*
 * A state reducer that replaces the category map and the bar emojis together and keeps every other
 * field of the previous state.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.Emoji

internal class SetEmojisLambda(
  private val emojisByCategory: Map<String, List<Emoji>>,
  private val reactionBarEmojis: List<Emoji>,
) : (ReactionBarState) -> ReactionBarState {
  /**
   * Its type matches the reducer that ReactionsViewModel.updateState takes.
   */
  override fun invoke(prevState: ReactionBarState) = prevState.copy(
    emojisByCategory = emojisByCategory,
    reactionBarEmojis = reactionBarEmojis
  )
}
